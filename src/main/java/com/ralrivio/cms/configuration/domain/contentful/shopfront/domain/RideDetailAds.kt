/*
 * Ad data with display fields and a start and end time window that isActiveNow checks against the
 * current time.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

import java.time.ZonedDateTime

data class RideDetailAds(
    val id: String,
    val title: String,
    val subtitle: String,
    val link: String,
    val key: String,
    val isInternalAds: Boolean,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val carTakeOverIcon: String,
    val carTakeOverIconSize: Pair<Int, Int>,
    val textColor: Int,
    val backgroundColor: Int,
    val media: List<String>
) {
    /**
     * The current time is read once, and both bounds are inclusive, so now equal to endDate still
     * counts as active.
     */
    fun isActiveNow(): Boolean {
        val now = ZonedDateTime.now()
        return now >= startDate && now <= endDate
    }
}
