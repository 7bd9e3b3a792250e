/*
 * Holds one page of wallet items: total, skip and limit plus the data list, each nullable so an
 * absent key reads as null.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealsWalletResponse(
    @Json(name = "total")
    val total: Int?,
    @Json(name = "skip")
    val skip: Int?,
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "data")
    val data: List<DealsWalletItemResponse?>?
)
