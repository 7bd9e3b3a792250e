/*
 * Holds a list of DataItem entries with total, limit and skip integers from JSON; every field
 * defaults to null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyTierContainerResponse(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "data") val data: List<DataItem>? = null,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "skip") val skip: Int? = null
)
