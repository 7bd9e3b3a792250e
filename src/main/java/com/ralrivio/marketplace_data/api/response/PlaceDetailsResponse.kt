/*
 * Moshi-decoded place details; result stays null when the JSON omits it.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceDetailsResponse(
    val result: GeoLocationResult? = null
)
