/*
 * Koin definition building ZoneRepositoryImpl, typed as the implementation itself, with
 * zoneApiService resolved by get().
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.ZoneRepositoryImpl

fun repositoryZoneDefinition(): Definition<ZoneRepositoryImpl> =
    {
        ZoneRepositoryImpl(
            zoneApiService = get(),
        )
    }
