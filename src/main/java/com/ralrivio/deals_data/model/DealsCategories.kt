/*
 * Describes one page of deal categories read from JSON with Moshi, with total, skip and limit
 * paging counters and a list of category entries. Every field is nullable, so absent keys become
 * null.
 */
package com.ralrivio.deals_data.model

import com.ralrivio.deals_data.api.response.deal.DealIconResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealsCategories(
    @Json(name = "total")
    val total: Int?,
    @Json(name = "skip")
    val skip: Int?,
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "data")
    val data: List<Data?>?
) {
    /**
     * Maps the JSON key _id to id, and icon is parsed by the DealIconResponse adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "_id")
        val id: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "icon")
        val icon: DealIconResponse?,
        @Json(name = "pinned")
        val pinned: Boolean?,
        @Json(name = "weight")
        val weight: Int?
    )
}
