/*
 * Moshi model sent as an auth token; deviceType falls back to ANDROID when the key is omitted, and
 * encodeBase64 serialises it.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "deviceUDID") val deviceUuid: String,
    @Json(name = "deviceType") val deviceType: String = "ANDROID",
    @Json(name = "accessToken") val accessToken: String
)
