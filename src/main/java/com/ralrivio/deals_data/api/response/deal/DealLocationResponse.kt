package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both fields are nullable, so an empty JSON object still decodes.
 */
@bg5(generateAdapter = true)
data class DealLocationResponse(
    @xf5(name = "type") val type: String?,
    @xf5(name = "coordinates") val coordinates: List<Double?>?
)
