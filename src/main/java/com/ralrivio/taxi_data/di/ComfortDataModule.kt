/*
 * Collects the repository, network and persistence Koin modules for loading together.
 */
package com.ralrivio.taxi_data.di

val comfortDataModule = listOf(
    comfortRepositoryModule,
    comfortNetworkModule,
    persistenceModule
)
