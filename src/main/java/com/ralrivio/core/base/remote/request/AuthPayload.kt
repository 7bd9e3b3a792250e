/*
 * Holds three auth strings, sent under snake_case JSON keys through Moshi's generated adapter.
 */
package com.ralrivio.core.base.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthPayload(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "client_id")
    val clientId: String,
)
