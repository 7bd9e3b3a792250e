/*
 * Koin definition building SelectCountryRemoteSourceImpl around an apiService resolved from the
 * scope by get().
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.SelectCountryRemoteSource
import unnamed.SelectCountryRemoteSourceImpl

fun repositorySelectCountryRemoteSourceDefinition(): Definition<SelectCountryRemoteSource> =
    {
        SelectCountryRemoteSourceImpl(
            apiService = get(),
        )
    }
