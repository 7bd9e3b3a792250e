/*
 * Carries a required code and email, sent under those JSON names via Moshi.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBody(
        @Json(name = "code")
        val code: String,
        @Json(name = "email")
        val email: String,
)
