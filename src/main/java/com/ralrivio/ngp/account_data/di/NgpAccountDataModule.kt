/*
 * Combines the repository, use-case, network and database Koin modules into one list.
 */
package com.ralrivio.ngp.account_data.di

import org.koin.core.module.Module

val ngpAccountDataModule: List<Module> = repositoryModule + useCaseModule + networkModule + databaseModule
