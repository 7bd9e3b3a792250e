/*
 * Maps a country-list API response into the local CountryEntity; JvmName fixes the class name Java
 * callers see.
 */
@file:JvmName("CountryEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.taxi_data.api.response.WACountryListResponse

/**
 * Copies response fields across one-to-one, converting only the country code, via toInt(), into
 * callingCode.
 */
fun WACountryListResponse.toCountryEntity(): CountryEntity {
    return CountryEntity(
        countryID = this.countryID,
        name = this.countryName,
        flag = this.flag,
        callingCode = this.countryCode.toInt(),
        alpha2Code = this.alpha2Code,
        whatsappIndicator = this.whatsappIndicator,
    )
}
