/*
 * Carries a parsed rewards summary: a response code and message, then the point balance,
 * redeemable amount, point value, active booking count, referral link and date of birth.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only responseCode and message are non-null, so callers must handle null for the rest; short keys
 * such as "redeemableAmt" and "activeBookingCnt" map to longer property names.
 */
data class CabRewardsResponse(
    @SerializedName(value = "responseCode")
    val responseCode: Int,
    @SerializedName(value = "message")
    val message: String,
    @SerializedName(value = "cabPoints")
    val cabPoints: Int?,
    @SerializedName(value = "redeemableAmt")
    val redeemableAmount: String?,
    @SerializedName(value = "cabPointsValue")
    val cabPointsValue: String?,
    @SerializedName(value = "activeBookingCnt")
    val activeBookingCount: Int?,
    @SerializedName(value = "referralLink")
    val referralLink: String?,
    @SerializedName(value = "dob")
    val dateOfBirth: String?
)
