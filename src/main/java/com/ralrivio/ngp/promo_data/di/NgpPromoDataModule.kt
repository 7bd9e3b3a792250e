/*
 * Joins the repository, use case and service Koin modules into one list for loading together.
 */
package com.ralrivio.ngp.promo_data.di

val ngpPromoDataModule = repositoryModule + useCaseModule + serviceModule
