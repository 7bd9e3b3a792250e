/*
 * Koin definition wiring RideHistoryRepositoryImpl to a local and a remote source, both resolved
 * by get() from the scope.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.RideHistoryRepository
import unnamed.RideHistoryRepositoryImpl

fun repositoryRideHistoryDefinition(): Definition<RideHistoryRepository> =
    {
        RideHistoryRepositoryImpl(
            localSource = get(),
            remoteSource = get(),
        )
    }
