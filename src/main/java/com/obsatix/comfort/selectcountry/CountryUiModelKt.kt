/*
 * Wraps this country in a UI model with the given selection flag.
 */
package com.obsatix.comfort.selectcountry

import com.ralrivio.core.domain.Country

fun Country.toCountryUiModel(selected: Boolean): CountryUiModel {
  return CountryUiModel(country = this, selected = selected)
}
