/*
 * Moshi request body that registers a device id and push token. The gateway defaults to gcm, and
 * environment and topic default to empty strings, so callers may pass just the first two.
 */
package com.ralrivio.ngp.common_data.data_source.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceTokenRequest(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "deviceToken")
    val deviceToken: String,
    @Json(name = "pushGateway")
    val pushGateway: String = "gcm",
    @Json(name = "environment")
    val environment: String = "",
    @Json(name = "topic")
    val topic: String = ""
)
