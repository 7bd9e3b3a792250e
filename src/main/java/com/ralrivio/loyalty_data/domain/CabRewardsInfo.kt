/*
 * Carries a rewards account snapshot of points, tier names and progress and money amounts, and
 * derives a grouped points string and a membership flag from points.
 */
package com.ralrivio.loyalty_data.domain

import java.text.DecimalFormat
import java.text.Format

import timber.log.Timber

data class CabRewardsInfo(
    val dob: String?,
    val message: String?,
    val points: Int?,
    val responseCode: Int?,
    val tierCardImage: String?,
    val tierNameCurrent: String?,
    val tierNameNext: String?,
    val tierProgress: Int,
    val tierProgressToMaintain: String?,
    val tierPtsToMaintain: String?,
    val tierPtsToNext: String?,
    val redeemableAmt: Double = 0.0,
    val pointsAmt: Double = 0.0,
) {
    fun getCabPointString(): String {

        // Null points format as 0, and 1234567 becomes 1,234,567 where the locale groups digits
        // with commas.
        val formatter: Format = DecimalFormat("#,###,###")
        return try {
            formatter.format(points ?: 0)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            "0"
        }
    }

    /**
     * True whenever points is present, even when it is zero.
     */
    val isMember: Boolean
        get() {
        return points != null
    }
}
