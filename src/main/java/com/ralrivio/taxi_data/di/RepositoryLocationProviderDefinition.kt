/*
 * Koin definition building LocationProviderImpl as a LocationProvider; context and comfortDb both
 * come from the scope via get(), so each needs a binding.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import com.ralrivio.core.device.locations.LocationProvider
import unnamed.LocationProviderImpl

fun repositoryLocationProviderDefinition(): Definition<LocationProvider> =
    {
        LocationProviderImpl(
            context = get(),
            comfortDb = get(),
        )
    }
