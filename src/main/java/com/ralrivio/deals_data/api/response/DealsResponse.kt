package com.ralrivio.deals_data.api.response

import unnamed.Json
import unnamed.JsonClass

/**
 * Every field is nullable, so any missing key parses as null.
 */
@JsonClass(generateAdapter = true)
data class DealsResponse(
    @Json(name = "total") val total: Int?,
    @Json(name = "skip") val skip: Int?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "data") val data: List<DealDetailResponse?>?
)
