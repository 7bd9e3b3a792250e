/*
 * Moshi model for one address result, holding formatted text, geometry and place id; each field is
 * optional and defaults to null when its key is absent.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressResult(
    @Json(name = "formatted_address") val formattedAddress: String? = null,
    val geometry: Geometry? = null,
    @Json(name = "place_id") val placeId: String? = null,
)
