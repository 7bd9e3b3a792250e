/*
 * Holds one catalogue page: a nullable reward list from "data" and a required integer "total".
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsCatalogueResponse(
    @Json(name = "data") val rewardList: List<RewardResponse>?,
    @Json(name = "total") val total: Int,
)
