/*
 * Quest progress values; questRemainingDays defaults to an empty string and remainingRewards
 * defaults to null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json

data class QuestStatusResponse(
    @Json(name = "remainingRewards")
    val remainingRewards: Int? = null,
    @Json(name = "questRemainingDays")
    val questRemainingDays: String? = ""
)
