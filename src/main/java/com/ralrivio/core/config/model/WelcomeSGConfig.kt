/*
 * Holds arrival-greeting settings read from JSON config: a feature switch, a message title and
 * body, an optional deeplink and an hour interval, each defaulting when its key is absent.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelcomeSGConfig(
    @Json(name = "arrival_feature_enabled") val arrivalFeatureEnabled: Boolean = false,
    @Json(name = "arrival_msg_title") val arrivalMessageTitle: String = "Welcome to Singapore! 🇸🇬",
    @Json(name = "arrival_msg_body") val arrivalMessageBody: String = "Need a ride home? Book a Example Ride now.",
    @Json(name = "arrival_deeplink") val arrivalDeeplink: String? = null,
    @Json(name = "arrival_interval_in_hours") val arrivalIntervalInHours: Int = 6
)
