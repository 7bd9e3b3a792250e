/*
 * Pairs an optional numeric country code with a required mobile number string.
 */
package com.ralrivio.taxi_data.local.entities

data class CountryCodeAndMobileNumberEntity(
    val countryCode: Int?,
    val mobileNumber: String,
)
