/*
 * Holds one reward decoded from JSON, with @Json renaming the wire keys rewardId and image to the
 * Kotlin names id and imageUrl. Only id is non-null, so a reward cannot be built without rewardId.
 * Every other field, including the nested points object and the enableClaim flag, may be absent or
 * null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardResponse(
    @Json(name = "rewardId") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "tnc") val tnc: String?,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "instruction") val instruction: String?,
    @Json(name = "inStoreInstruction") val inStoreInstruction: String?,
    @Json(name = "validity") val validity: String?,
    @Json(name = "points") val points: PointsResponse?,
    @Json(name = "rewardType") val rewardType: String?,
    @Json(name = "voucherLink") val voucherLink: String?,
    @Json(name = "expiryDate") val expiryDate: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "friendlyExpiryDate") val friendlyExpiryDate: String?,
    @Json(name = "friendlyExpiryDateTime") val friendlyExpiryDateTime: String?,
    @Json(name = "usedOn") val usedOn: String?,
    @Json(name = "discountCode") val discountCode: String?,
    @Json(name = "enableClaim") val enableClaim: Boolean?,
    @Json(name = "friendlyUsedOn") val friendlyUsedOn: String?
)
