/*
 * Maps the data-layer phone entity to the core domain model, copying both fields unchanged.
 */
package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.CountryCodeAndMobileNumberDomain

fun CountryCodeAndMobileNumberEntity.toDomain() = CountryCodeAndMobileNumberDomain(
    countryCode = countryCode,
    mobileNumber = mobileNumber,
)
