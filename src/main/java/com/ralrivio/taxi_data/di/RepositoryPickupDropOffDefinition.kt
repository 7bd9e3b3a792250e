/*
 * Koin definition building PickupDropOffRepositoryImpl from four dependencies (remote, configRepo,
 * storage and comfortDb), each resolved by get() from the scope by inferred type.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import com.ralrivio.taxi_data.repository.pickupdropoff.PickupDropOffRepository
import unnamed.PickupDropOffRepositoryImpl

fun repositoryPickupDropOffDefinition(): Definition<PickupDropOffRepository> =
    {
        PickupDropOffRepositoryImpl(
            remote = get(),
            configRepo = get(),
            storage = get(),
            comfortDb = get(),
        )
    }
