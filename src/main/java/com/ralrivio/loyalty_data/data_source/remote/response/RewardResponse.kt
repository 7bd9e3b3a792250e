package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Only id is non-null, so a reward without a usable "rewardId" fails to parse. Two keys differ
 * from their properties: "rewardId" fills id and "image" fills imageUrl.
 */
@bg5(generateAdapter = true)
data class RewardResponse(
    @xf5(name = "rewardId") val id: String,
    @xf5(name = "title") val title: String?,
    @xf5(name = "description") val description: String?,
    @xf5(name = "tnc") val tnc: String?,
    @xf5(name = "image") val imageUrl: String?,
    @xf5(name = "instruction") val instruction: String?,
    @xf5(name = "inStoreInstruction") val inStoreInstruction: String?,
    @xf5(name = "validity") val validity: String?,
    @xf5(name = "points") val points: PointsResponse?,
    @xf5(name = "rewardType") val rewardType: String?,
    @xf5(name = "voucherLink") val voucherLink: String?,
    @xf5(name = "expiryDate") val expiryDate: String?,
    @xf5(name = "status") val status: String?,
    @xf5(name = "friendlyExpiryDate") val friendlyExpiryDate: String?,
    @xf5(name = "friendlyExpiryDateTime") val friendlyExpiryDateTime: String?,
    @xf5(name = "usedOn") val usedOn: String?,
    @xf5(name = "discountCode") val discountCode: String?,
    @xf5(name = "enableClaim") val enableClaim: Boolean?,
    @xf5(name = "friendlyUsedOn") val friendlyUsedOn: String?
)
