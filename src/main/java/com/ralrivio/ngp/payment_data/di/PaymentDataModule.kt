/*
 * Joins the five payment Koin modules into one list so they can be loaded together.
 */
package com.ralrivio.ngp.payment_data.di

val ngpPaymentDataModule =
    dataSourceModule +
            repositoryModule +
            useCaseModule +
            serviceModule +
            databaseModule
