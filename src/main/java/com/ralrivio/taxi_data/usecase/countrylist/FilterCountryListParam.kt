/*
 * Bundles the search text with the country list to filter; the list may be null.
 */
package com.ralrivio.taxi_data.usecase.countrylist

import com.ralrivio.taxi_data.local.entities.CountryEntity

data class FilterCountryListParam(
    val countryName: String,
    val originalList: List<CountryEntity>?
)
