package com.obsatix.comfort.webview.bridge

import com.squareup.moshi.JsonClass

/**
 * The global context the AV web page asks for (app, device, permissions, environment); written
 * by FullStoryH5ContextJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class FullStoryH5Context(
    val appVersion: String,
    val osVersion: String,
    val deviceModel: String,
    val deviceType: String,
    val locationPermissionStatus: String,
    val pushPermissionStatus: String,
    val cameraPermissionStatus: String,
    val env: String,
)
