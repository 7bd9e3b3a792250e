/*
 * Holds nullable screen state and converts it to SelectCountryUiState, replacing null fields with
 * defaults.
 */
package com.obsatix.comfort.selectcountry

import com.ralrivio.core.domain.Country

data class SelectCountryViewModelState(
    val loading: Boolean? = false,
    val countries: List<Country> = emptyList(),
    val searchName: String? = null,
    val error: Throwable? = null,
) {
    /**
     * A country is marked when its code text equals the number as text: 44 matches "44" but not
     * "+44" or "044".
     */
    fun toUiState(previousCountryCode: Int): SelectCountryUiState {
        return SelectCountryUiState(
            loading = loading ?: false,
            countries = countries.map { country ->
                country.toCountryUiModel(
                    previousCountryCode.toString() == country.code
                )
            },
            searchName = searchName ?: "",
            error = error
        )
    }
}
