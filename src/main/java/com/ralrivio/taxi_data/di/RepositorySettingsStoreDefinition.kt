/*
 * Koin definition building SettingsStoreImpl over a settingsRepository that get() resolves from
 * the scope.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.SettingsStore
import unnamed.SettingsStoreImpl

fun repositorySettingsStoreDefinition(): Definition<SettingsStore> =
    {
        SettingsStoreImpl(
            settingsRepository = get(),
        )
    }
