/*
 * Refresh request body whose grant_type falls back to "refresh_token" when no value is given.
 */
package com.ralrivio.core.base.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRefreshPayload(
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "grant_type")
    val grant_type: String = "refresh_token",
)
