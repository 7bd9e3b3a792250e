/*
 * Bundles the country-list fetching and filtering use cases into one injectable value.
 */
package com.ralrivio.ngp.common_data.use_case

data class NgpSelectCountryUseCase(
    val getCountryListUseCase: GetCountryListUseCase,
    val filterCountryListUseCase: FilterCountryListUseCase
)
