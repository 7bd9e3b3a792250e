/*
 * Keeps the country picker's state in a MutableStateFlow and exposes it as uiState, which is
 * mapped through toUiState with the current countryCode and started eagerly. updateCountries
 * stores the full list and the selected code. onEvent searches then filter that stored list
 * through the use case in viewModelScope and write the result back. Searches made before
 * updateCountries filter an empty list.
 */
package com.obsatix.comfort.selectcountry

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.domain.Country
import com.ralrivio.ngp.common_data.use_case.NgpSelectCountryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectCountryViewModel(
    private val ngpSelectCountryUseCase: NgpSelectCountryUseCase,
    preferences: SharedPreferences,
    configRepository: ConfigDataContract.Repository,
) : BaseComposeViewModel() {
    private val mutableState = MutableStateFlow(SelectCountryViewModelState())

    /** Unfiltered countries last supplied; every search filters against this list. */
    private var allCountries = mutableState.value.countries

    /**
     * Read by both the filter call and the uiState mapping, and the mapping uses whatever value is
     * set at the moment mutableState emits.
     */
    private var countryCode = 0

    val uiState =
        mutableState.map { viewModelState ->
            viewModelState.toUiState(countryCode)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            mutableState.value.toUiState(countryCode)
        )

    /**
     * Reapplies the last search text against the full list; a null search is treated as empty
     * text.
     */
    private fun refilterCountries() = filterCountries(mutableState.value.searchName ?: "")

    /**
     * The search text is stored before filtering, and loading is cleared together with the result.
     * distinctBy keeps the first entry per code, so two countries with code "1" leave only the
     * first.
     */
    private fun filterCountries(name: String) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(searchName = name)
            }
            // Filter the full list and drop entries that share a country code
            val filtered = ngpSelectCountryUseCase.filterCountryListUseCase.invoke(
                name, countryCode.toString(),
                allCountries
            ).distinctBy {
                it.code
            }

            mutableState.update {
                it.copy(
                    loading = false,
                    countries = filtered,
                )
            }
        }
    }

    fun onEvent(event: SelectCountryEvent) {
        when (event) {
            is SelectCountryEvent.CountriesRefreshed -> refilterCountries()
            is SelectCountryEvent.CountryFiltered -> filterCountries(event.countryName)
        }
    }

    fun updateCountries(countries: List<Country>, countryCode: Int, enteredMobile: String) {
        // Set before the state update so that the emission it triggers marks the country with the
        // new code.
        this.countryCode = countryCode
        this.allCountries = countries
        mutableState.update {
            it.copy(countries = countries)
        }
    }
}
