/*
 * Models the reply to marking a reward as used: a nullable id and a nullable status flag, both
 * without defaults.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsMarkAsUsedResponse (
    @Json(name = "id")
    val id: Int?,

    @Json(name = "status")
    val status: Boolean?,
)
