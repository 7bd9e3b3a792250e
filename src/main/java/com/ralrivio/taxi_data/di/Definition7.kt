package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.LocationProvider
import unnamed.LocationProviderImpl

/**
 * Takes context and database; both must be registered before first use.
 */
fun repositoryLocationProviderDefinition(): Definition<LocationProvider> =
    {
        LocationProviderImpl(
            context = get(),
            comfortDb = get(),
        )
    }
