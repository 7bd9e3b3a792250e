/*
 * Koin definition exposing SelectCountryRepository as a SelectCountryRepositoryContract, combining
 * a local and a remote source that get() resolves from the scope.
 */
package com.ralrivio.taxi_data.di

import com.ralrivio.taxi_data.repository.selectcountry.SelectCountryRepository
import org.koin.core.definition.Definition
import unnamed.SelectCountryRepositoryContract

fun repositorySelectCountryDefinition(): Definition<SelectCountryRepositoryContract> =
    {
        SelectCountryRepository(
            local = get(),
            remote = get(),
        )
    }
