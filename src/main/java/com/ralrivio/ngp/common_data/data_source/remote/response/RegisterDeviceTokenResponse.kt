/*
 * Moshi generated-adapter model for a device-token registration reply, holding a nullable
 * deleteToken string.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceTokenResponse(
    @Json(name = "deleteToken") val deleteToken: String?
)
