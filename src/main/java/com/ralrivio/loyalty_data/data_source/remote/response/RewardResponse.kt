/*
 * Holds one reward as it arrives from the remote source, with @Json mapping each Kotlin name to a
 * JSON key, for example rewardId to id and image to imageUrl. Only id is non-null, so a reward
 * without it cannot be built, while every other field may be missing or null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * With generateAdapter set, Moshi looks for a class named RewardResponseJsonAdapter, which takes a
 * Moshi in its constructor, to handle this type.
 */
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
