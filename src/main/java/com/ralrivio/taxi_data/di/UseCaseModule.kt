/*
 * Registers the country-list and saved-place use cases with Koin. Factories build a new instance
 * on every injection. Unqualified get() calls resolve by constructor parameter type, and a missing
 * binding fails when the use case is first requested.
 */
package com.ralrivio.taxi_data.di

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.taxi_data.repository.selectcountry.SelectCountryDataContract
import com.ralrivio.taxi_data.usecase.countrylist.FilterCountryListUseCase
import com.ralrivio.taxi_data.usecase.countrylist.FilterFlagWASupportedNumberUseCase
import com.ralrivio.taxi_data.usecase.countrylist.GetCountryListUseCase
import com.ralrivio.taxi_data.usecase.countrylist.SelectCountryUseCase
import com.ralrivio.taxi_data.usecase.ridelanding.GetSortedSavedPlacesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val useCaseModule = module {
    factory {
        GetCountryListUseCase(
            get<SelectCountryDataContract.Repository>(),
            get<ConfigDataContract.Repository>(),
            get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }
    factory {
        FilterCountryListUseCase(
            get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }
    factory {
        FilterFlagWASupportedNumberUseCase(
            get(),
            get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }
    // Declared single, so any state this use case keeps is shared by everything that injects it.
    single {
        SelectCountryUseCase(
            get(),
            get(),
            get(),
        )
    }
    // Asks for an unqualified CoroutineDispatcher rather than the named IoDispatcher used above,
    // so it needs a binding without a qualifier.
    factory {
        GetSortedSavedPlacesUseCase(
            get(),
            get<CoroutineDispatcher>()
        )
    }
}
