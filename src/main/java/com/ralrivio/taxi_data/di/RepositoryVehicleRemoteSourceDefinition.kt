/*
 * Koin definition building VehicleRemoteSourceImpl over the apiService that get() resolves from
 * the scope.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.VehicleRemoteSource
import unnamed.VehicleRemoteSourceImpl

fun repositoryVehicleRemoteSourceDefinition(): Definition<VehicleRemoteSource> =
    {
        VehicleRemoteSourceImpl(
            apiService = get(),
        )
    }
