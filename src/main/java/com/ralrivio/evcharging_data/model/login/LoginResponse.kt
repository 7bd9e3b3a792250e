/*
 * Holds a login reply. The three token strings are required, while expiresIn is nullable and
 * defaults to 0.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires_in")
    val expiresIn: Int? = 0,
    @Json(name = "token")
    val token: String,
    @Json(name = "token_type")
    val tokenType: String
)
