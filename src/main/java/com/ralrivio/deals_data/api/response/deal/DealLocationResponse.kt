/*
 * Holds a location as a type string and an optional list of coordinates.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DealLocationResponse(
    @Json(name = "type") val type: String?,
    @Json(name = "coordinates") val coordinates: List<Double?>?
)
