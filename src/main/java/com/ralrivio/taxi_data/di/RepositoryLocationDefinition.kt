/*
 * Koin definition building DriverLocationRepositoryImpl; get() supplies its source from the scope,
 * matched by the parameter's declared type.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.DriverLocationRepository
import unnamed.DriverLocationRepositoryImpl

fun repositoryLocationDefinition(): Definition<DriverLocationRepository> =
    {
        DriverLocationRepositoryImpl(
            source = get(),
        )
    }
