/*
 * Holds one page of QuestDetailResponse items with total, limit and skip counts; every property
 * defaults to null when it is absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestDetails(
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "data")
    val data: List<QuestDetailResponse>? = null,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "skip")
    val skip: Int? = null
)
