/*
 * Koin definition building RideRemoteSourceImpl; its comfortDb and configRepository are each
 * resolved from the scope with get().
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.RideRemoteSource
import unnamed.RideRemoteSourceImpl

fun repositoryRideRemoteSourceDefinition(): Definition<RideRemoteSource> =
    {
        RideRemoteSourceImpl(
            comfortDb = get(),
            configRepository = get(),
        )
    }
