/*
 * Groups the three country-list use cases into one value so they can be injected together.
 */
package com.ralrivio.taxi_data.usecase.countrylist

data class SelectCountryUseCase(
    val getCountryListUseCase: GetCountryListUseCase,
    val filterCountryListUseCase: FilterCountryListUseCase,
    val filterWhatsAppSupportedNumberFlag: FilterFlagWASupportedNumberUseCase
)
