package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * Properties may be renamed freely, but each annotation key must match the server's JSON, which
 * mixes snake_case and camelCase.
 */
data class CabRewardsResponse(
    @gla("responseCode")
    val responseCode: Int,
    @gla("message")
    val message: String,
    @gla("cabPoints")
    val cabPoints: Int?,
    @gla("redeemableAmt")
    val redeemableAmount: String?,
    @gla("cabPointsValue")
    val cabPointsValue: String?,
    @gla("activeBookingCnt")
    val activeBookingCount: Int?,
    @gla("referralLink")
    val referralLink: String?,
    @gla("dob")
    val dateOfBirth: String?,
    @gla("tier_name_current")
    val tierNameCurrent: String?,
    @gla("tier_name_next")
    val tierNameNext: String?,
    @gla("tier_pts_to_next")
    val tierPointsToNext: Float?,
    @gla("tierProgress")
    val tierProgress: Int,
    @gla("tier_pts_to_maintain")
    val tierPointsToMaintain: Float?,
    @gla("tierProgressToMaintain")
    val tierProgressToMaintain: Float?,
    @gla("card")
    val card: CardRewardsResponse?
)
