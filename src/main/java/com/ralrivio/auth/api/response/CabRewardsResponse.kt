/*
 * Gson model for the rewards summary response, covering the points balance, redeemable amount,
 * referral link, date of birth, tier progress and nested card rewards.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only responseCode, message and tierProgress are declared non-null, and every other field may be
 * absent. Several properties are renamed from their JSON keys; for example, redeemableAmt becomes
 * redeemableAmount and tier_pts_to_next becomes tierPointsToNext.
 */
data class CabRewardsResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("cabPoints")
    val cabPoints: Int?,
    @SerializedName("redeemableAmt")
    val redeemableAmount: String?,
    @SerializedName("cabPointsValue")
    val cabPointsValue: String?,
    @SerializedName("activeBookingCnt")
    val activeBookingCount: Int?,
    @SerializedName("referralLink")
    val referralLink: String?,
    @SerializedName("dob")
    val dateOfBirth: String?,
    @SerializedName("tier_name_current")
    val tierNameCurrent: String?,
    @SerializedName("tier_name_next")
    val tierNameNext: String?,
    @SerializedName("tier_pts_to_next")
    val tierPointsToNext: Float?,
    @SerializedName("tierProgress")
    val tierProgress: Int,
    @SerializedName("tier_pts_to_maintain")
    val tierPointsToMaintain: Float?,
    @SerializedName("tierProgressToMaintain")
    val tierProgressToMaintain: Float?,
    @SerializedName("card")
    val card: CardRewardsResponse?
)
