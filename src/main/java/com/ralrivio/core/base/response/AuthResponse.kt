/*
 * Holds the access and refresh tokens from an auth reply; token_type is optional and null when
 * absent.
 */
package com.ralrivio.core.base.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "token_type")
    val tokenType: String? = null
)
