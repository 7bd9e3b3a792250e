/*
 * Maintenance settings read from JSON with Moshi: both flags default to false and the message to
 * empty, so missing keys fall back to these.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddingNetsMaintenanceConfig(
    @Json(name = "isNewUsersMaintenanceEnabled")
    val isNewUsersMaintenanceEnabled: Boolean = false,

    @Json(name = "isExistingMaintenanceEnabled")
    val isExistingMaintenanceEnabled: Boolean = false,

    @Json(name = "message")
    val message: String = "",
)
