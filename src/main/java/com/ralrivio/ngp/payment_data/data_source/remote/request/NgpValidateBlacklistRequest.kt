/*
 * Request fields for a blacklist check; only paymentMode must be given, and the other fields
 * default to null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpValidateBlacklistRequest(
    val maskedCardNo: String? = null,
    val countryCode: String? = null,
    val mobile: String? = null,
    val paymentMode: Int,
    val udid: String? = null
)
