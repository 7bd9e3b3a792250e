/*
 * Events for choosing a country: filter by a name, or refresh the countries.
 */
package com.obsatix.comfort.selectcountry

sealed class SelectCountryEvent {
  class CountryFiltered(val countryName: String) : SelectCountryEvent()
  object CountriesRefreshed : SelectCountryEvent()
}
