/*
 * Holds one page of loyalty items, with its total, limit and skip counts; every field may be
 * absent and defaults to null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyContentfulResponse(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "data") val data: List<LoyaltyDataItem>? = null,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "skip") val skip: Int? = null,
)
