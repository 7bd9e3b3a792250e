/*
 * Holds one categories response: three nullable Int values and a data list. The list and each of
 * its entries may be null.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealIconResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DealsCategoriesResponse(
    @Json(name = "total") val total: Int?,
    @Json(name = "skip") val skip: Int?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "data") val data: List<Data?>?
) {
    /**
     * Each entry carries its icon as a nested DealIconResponse, and "_id" maps to id.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "_id") val id: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "icon") val icon: DealIconResponse?,
        @Json(name = "pinned") val pinned: Boolean?,
        @Json(name = "weight") val weight: Int?,
    )
}
