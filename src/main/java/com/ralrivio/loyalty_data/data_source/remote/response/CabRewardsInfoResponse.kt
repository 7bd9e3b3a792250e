/*
 * Holds the rewards-info payload read from JSON. Every field may be null except redeemableAmt and
 * pointsAmt, which must be present.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CabRewardsInfoResponse(
    val dob: String?,
    val message: String?,
    val points: Int?,
    val responseCode: Int?,
    val tierCardImage: String?,
    val tierNameCurrent: String?,
    val tierNameNext: String?,
    val tierProgress: Double?,
    val tierProgressToMaintain: String?,
    val tierPtsToMaintain: String?,
    val tierPtsToNext: String?,
    val redeemableAmt: Double,
    val pointsAmt: Double
)
