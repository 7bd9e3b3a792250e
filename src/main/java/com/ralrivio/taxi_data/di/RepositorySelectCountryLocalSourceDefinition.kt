/*
 * Koin definition returning SelectCountryLocalData as the SelectCountryLocalSource, built from the
 * context that get() resolves from the scope.
 */
package com.ralrivio.taxi_data.di

import com.ralrivio.taxi_data.repository.selectcountry.SelectCountryLocalData
import org.koin.core.definition.Definition
import unnamed.SelectCountryLocalSource

fun repositorySelectCountryLocalSourceDefinition(): Definition<SelectCountryLocalSource> =
    {
        SelectCountryLocalData(
            context = get(),
        )
    }
