/*
 * Holds the picker's loading flag, country list, search text and error.
 */
package com.obsatix.comfort.selectcountry

data class SelectCountryUiState(
    val loading: Boolean,
    val countries: List<CountryUiModel>?,
    val searchName: String,
    val error: Throwable?,
)
