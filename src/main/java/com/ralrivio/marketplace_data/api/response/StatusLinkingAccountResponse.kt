/*
 * Holds the decoded linking-status response. Moshi maps each JSON key named in @Json onto a
 * property, and a key absent from the JSON takes the default written here. Every property except
 * cdgAmount may be null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the StatusLinkingAccountResponseJsonAdapter class instead
 * of reflection.
 */
@JsonClass(generateAdapter = true)
data class StatusLinkingAccountResponse(
    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "connectionStatus")
    val status: String? = null,

    @Json(name = "joinedQuest")
    val joinedQuest: Boolean? = false,

    @Json(name = "awardedReward")
    val awardedReward: Boolean? = false,

    @Json(name = "eligible")
    val eligible: Boolean? = false,

    @Json(name = "isJoinedNewQuest")
    val isJoinedNewQuest: Boolean? = false,

    @Json(name = "cdgSpending")
    val cdgAmount: Double = 0.0,

    @Json(name = "fpgSpending")
    val fpgAmount: Double? = 0.0,

    @Json(name = "cdgTargetSpending")
    val cdgTargetAmount: Double? = 0.0,

    @Json(name = "fpgTargetSpending")
    val fpgTargetAmount: Double? = 0.0,
)
