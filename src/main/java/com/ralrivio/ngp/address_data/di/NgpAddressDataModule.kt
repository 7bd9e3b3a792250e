/*
 * Joins the address feature's Koin modules into one list for loading.
 */
package com.ralrivio.ngp.address_data.di

import org.koin.core.module.Module

val ngpAddressDataModule: List<Module> =
    repositoryModule + useCaseModule + networkModule + databaseModule
