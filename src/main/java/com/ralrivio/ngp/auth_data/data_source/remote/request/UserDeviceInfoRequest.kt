/*
 * Holds device and app details for a JSON request body as seven strings, each of which may be
 * null.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDeviceInfoRequest(
    val platform: String?,
    val osVersion: String?,
    val model: String?,
    val appVersion: String?,
    val appName: String?,
    val pushToken: String?,
    val deviceUDID: String?
)
