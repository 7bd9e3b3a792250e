/*
 * Koin definition building SettingsRepositoryImpl from configRepo, storage and comfortDb, each
 * resolved by get() from the scope.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.SettingsRepository
import unnamed.SettingsRepositoryImpl

fun repositorySettingsDefinition(): Definition<SettingsRepository> =
    {
        SettingsRepositoryImpl(
            configRepo = get(),
            storage = get(),
            comfortDb = get(),
        )
    }
