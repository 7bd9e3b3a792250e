/*
 * Koin definition building DriverLocationSourceImpl: the service and storage come from get(), and
 * the coroutine scope comes from provideCoroutineScope, which is given this Koin scope.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.DriverLocationSource
import unnamed.DriverLocationSourceImpl
import unnamed.provideCoroutineScope

fun repositoryLocationSourceDefinition(): Definition<DriverLocationSource> =
    {
        DriverLocationSourceImpl(
            driverLocationService = get(),
            storage = get(),
            scope = provideCoroutineScope(this),
        )
    }
