/*
 * Two JSON-named settings, each with a constructor default used when it is not supplied.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json

data class EmailVerificationConfig(
    @Json(name = "isEnabled") val isEnabled: Boolean = false,
    @Json(name = "message") val message: String = "This email address is already registered. Please use as different email address",
)
