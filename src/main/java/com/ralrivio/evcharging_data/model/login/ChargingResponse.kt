/*
 * Holds a JSON reply of three optional strings and maps the key deviceId to the property deviceID.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargingResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "deviceId") val deviceID: String?,
    @Json(name = "message") val message: String?
)
