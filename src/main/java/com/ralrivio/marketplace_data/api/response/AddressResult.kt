/*
 * Holds three optional fields defaulting to null; JSON keys formatted_address and place_id map to
 * the two string properties.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressResult(
    @Json(name = "formatted_address")
    val formattedAddress: String? = null,
    val geometry: Geometry? = null,
    @Json(name = "place_id")
    val placeId: String? = null,
)
