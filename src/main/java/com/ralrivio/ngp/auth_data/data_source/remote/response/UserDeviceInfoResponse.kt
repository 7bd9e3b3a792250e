/*
 * Holds one device record read from remote JSON; every field is nullable, so any missing key
 * leaves null.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDeviceInfoResponse(
    @Json(name = "_id")
    val id: String?,
    val userId: String?,
    @Json(name = "deviceUDID")
    val deviceUDID: String?,
    val countryCode: String?,
    val mobile: String?,
    val verified: Boolean?,
    val platform: String?,
    val osVersion: String?,
    val model: String?,
    val appVersion: String?,
    val appName: String?,
    val pushToken: String?,
    val createdAt: String?,
    val updatedAt: String?,
)
