/*
 * Koin definition building VehicleLocalSourceImpl over the dao that get() resolves from the scope.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.VehicleLocalSource
import unnamed.VehicleLocalSourceImpl

fun repositoryVehicleLocalSourceDefinition(): Definition<VehicleLocalSource> =
    {
        VehicleLocalSourceImpl(
            dao = get(),
        )
    }
