/*
 * Joins the four Koin modules into one list to load together.
 */
package com.ralrivio.ngp.common_data.di

val ngpCommonDataModule = repositoryModule + ngpNetworkModule + useCaseModule + ngpLocalModule
