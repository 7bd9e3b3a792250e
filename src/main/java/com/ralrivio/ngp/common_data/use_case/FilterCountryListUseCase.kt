/*
 * Contract for narrowing a country list by a name query, optionally favouring one country code.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.domain.Country

interface FilterCountryListUseCase {
    operator fun invoke(countryName: String, selectedCountryCode: String? = null, originalList: List<Country>): List<Country>
}
