/*
 * Holds one page of stations plus its limit, skip and total counts, with Kotlin names mapped to
 * the JSON keys shown.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StationsResponse(
    @Json(name = "data")
    val stations: List<Station>,
    @Json(name = "limit")
    val limit: Int,
    @Json(name = "skip")
    val skip: Int,
    @Json(name = "total")
    val total: Int
)
