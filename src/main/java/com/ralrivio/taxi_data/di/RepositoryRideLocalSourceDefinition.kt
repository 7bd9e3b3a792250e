/*
 * Koin definition building RideLocalSourceImpl over the rideDb that get() resolves from the scope.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.RideLocalSource
import unnamed.RideLocalSourceImpl

fun repositoryRideLocalSourceDefinition(): Definition<RideLocalSource> =
    {
        RideLocalSourceImpl(
            rideDb = get(),
        )
    }
