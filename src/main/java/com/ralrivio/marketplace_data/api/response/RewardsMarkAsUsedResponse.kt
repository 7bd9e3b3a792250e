/*
 * The result of marking a reward as used: an optional integer id and an optional status flag.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsMarkAsUsedResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "status") val status: Boolean?,
)
