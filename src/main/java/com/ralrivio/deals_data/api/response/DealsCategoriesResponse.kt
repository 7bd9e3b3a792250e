package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealIconResponse
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Paging numbers may be absent, and data may be null or hold null entries.
 */
@bg5(generateAdapter = true)
data class DealsCategoriesResponse(
    @xf5(name = "total") val total: Int?,
    @xf5(name = "skip") val skip: Int?,
    @xf5(name = "limit") val limit: Int?,
    @xf5(name = "data") val data: List<Data?>?
) {
    @bg5(generateAdapter = true)
    data class Data(
        @xf5(name = "_id") val id: String?,
        @xf5(name = "name") val name: String?,
        @xf5(name = "icon") val icon: DealIconResponse?,
        @xf5(name = "pinned") val pinned: Boolean?,
        @xf5(name = "weight") val weight: Int?,
    )
}
