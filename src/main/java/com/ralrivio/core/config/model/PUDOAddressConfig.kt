/*
 * Holds JSON-mapped settings for child points: whether they collapse (set separately for pick-up
 * and drop-off), how many stay visible when collapsed, and an optional alert text that may be
 * null.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PUDOAddressConfig(
    val childPointsCollapsibleForPickUp: Boolean = true,
    val childPointsCollapsibleForDropOff: Boolean = false,
    val childCountInCollapsedState: Int = 2,
    val selectChildAlert: String? = "Please select a child point"
) {
    /** Whether child points are collapsible for pick-up or for drop-off */
    fun childPointsCollapsible(isForPickUp: Boolean): Boolean =
        if (isForPickUp) childPointsCollapsibleForPickUp else childPointsCollapsibleForDropOff
}
