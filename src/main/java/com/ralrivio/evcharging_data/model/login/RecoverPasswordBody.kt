/*
 * Carries one required email string, read from and written to the key "email".
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoverPasswordBody(
    @Json(name = "email")
    val email: String
)
