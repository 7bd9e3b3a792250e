/*
 * Token exchange payload; the @JsonClass annotation lets Moshi pick
 * ExchangeToNgpTokenRequestJsonAdapter.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeToNgpTokenRequest(
    val accessToken: String,
    val countryCode: String,
    val mobile: String,
)
