/*
 * Pairs a country with whether it is shown as selected.
 */
package com.obsatix.comfort.selectcountry

import com.ralrivio.core.domain.Country

data class CountryUiModel(
  val country: Country, val selected: Boolean,
) {
  companion object
}
