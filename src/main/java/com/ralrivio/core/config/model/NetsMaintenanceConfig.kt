/*
 * Carries two maintenance flags and a message mapped from JSON; any key missing from the input
 * takes its declared default.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetsMaintenanceConfig(
    @Json(name = "isNewUsersMaintenanceEnabled")
    val isNewUsersMaintenanceEnabled: Boolean = false,
    @Json(name = "isExistingMaintenanceEnabled")
    val isExistingMaintenanceEnabled: Boolean = false,
    @Json(name = "message")
    val message: String = ""
)
