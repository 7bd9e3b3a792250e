/*
 * Collects the repository, use-case, service and database Koin modules into one list to load
 * together.
 */
package com.ralrivio.loyalty_data.di

val ngpLoyaltyDataModule = repositoryModule + useCaseModule + serviceModule + databaseModule
