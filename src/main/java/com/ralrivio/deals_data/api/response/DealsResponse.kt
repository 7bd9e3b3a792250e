/*
 * Holds total, skip and limit integers and a list of DealDetailResponse entries; every field and
 * every list element may be null.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealsResponse(
    @Json(name = "total") val total: Int?,
    @Json(name = "skip") val skip: Int?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "data") val data: List<DealDetailResponse?>?
)
