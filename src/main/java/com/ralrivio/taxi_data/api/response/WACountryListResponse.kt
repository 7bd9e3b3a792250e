/*
 * One country entry in a list, with its dial code, name, WhatsApp indicator and two-letter code.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Country ID and flag default to null, so Kotlin callers may omit them, but every other field must
 * be passed.
 */
data class WACountryListResponse(
    @SerializedName("countryId") val countryID: Int? = null,
    @SerializedName("flag") val flag: String? = null,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("countryName") val countryName: String,
    @SerializedName("whatsappIndicator") val whatsappIndicator: String,
    @SerializedName("alpha2Code") val alpha2Code: String

)
