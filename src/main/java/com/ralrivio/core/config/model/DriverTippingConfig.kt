package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

/**
 * Both flags default to false, so missing keys leave tipping disabled.
 */
@JsonClass(generateAdapter = true)
data class DriverTippingConfig(
    val driverTippingEnabled: Boolean = false,
    val activityCTAEnabled: Boolean = false
) {
    // True only when tipping and the activity CTA are both enabled
    val shouldUseActivityCTA: Boolean get() = driverTippingEnabled && activityCTAEnabled
}
