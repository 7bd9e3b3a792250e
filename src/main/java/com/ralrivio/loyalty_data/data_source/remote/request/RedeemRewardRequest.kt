/*
 * Carries two nullable strings read from and written to the JSON keys id and type, both null by
 * default.
 */
package com.ralrivio.loyalty_data.data_source.remote.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RedeemRewardRequest(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "type")
    val type: String? = null
)
