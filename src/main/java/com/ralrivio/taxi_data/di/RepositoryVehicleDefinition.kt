/*
 * Koin definition combining the vehicle local and remote sources, both resolved by get(), into a
 * VehicleRepositoryImpl.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.VehicleRepository
import unnamed.VehicleRepositoryImpl

fun repositoryVehicleDefinition(): Definition<VehicleRepository> =
    {
        VehicleRepositoryImpl(
            vehicleLocalSource = get(),
            vehicleRemoteSource = get(),
        )
    }
