/*
 * Holds a fixed record of device, OS, app build and environment details as a data class.
 */
package com.ralrivio.core.util

data class DeviceInfo(
    val deviceOS: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val osVersion: String,
    val appVersion: String,
    val buildVersion: String,
    val platform: String,
    val environment: String,
    val isDebug: Boolean,
)
