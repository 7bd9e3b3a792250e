/*
 * Koin's plus operator joins the four modules into one list for startup.
 */
package com.ralrivio.ngp.comfort_protect_data.di

val ngpComfortProtectDataModule =
    repositoryModule + useCaseModule + serviceModule + databaseModule
