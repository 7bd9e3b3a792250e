package com.ralrivio.ngp.auth_data.domain.payload

/**
 * Payload data class for user device information.
 *
 * @param platform The target platform.
 * @param osVersion The operating system version.
 * @param model The device model.
 * @param appVersion The version of the app.
 * @param appName The name of the app.
 * @param pushToken The push token.
 * @param deviceUDID The unique device identifier.
 */
data class UserDeviceInfoPayload(
    val platform: String,
    val osVersion: String,
    val model: String,
    val appVersion: String,
    val appName: String,
    val pushToken: String,
    val deviceUDID: String
)
