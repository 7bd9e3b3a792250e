/*
 * Wraps the countries to search for the user's verified calling code.
 */
package com.ralrivio.taxi_data.usecase.countrylist

import com.ralrivio.taxi_data.local.entities.CountryEntity

data class FilterFlagWASupportedNumberParams(
    val countries: List<CountryEntity>
)
