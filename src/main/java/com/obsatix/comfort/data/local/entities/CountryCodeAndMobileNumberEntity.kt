/*
 * Pairs a nullable country code with a mobile number string.
 */
package com.obsatix.comfort.data.local.entities

data class CountryCodeAndMobileNumberEntity(
    val countryCode: Int?, val mobileNumber: String
)
