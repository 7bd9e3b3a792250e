/*
 * Pairs a required Location with a required integer Order under the keys Location and Order;
 * IntermediateLocationJsonAdapter handles the conversion.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IntermediateLocation(
    @Json(name = "Location")
    val location: Location,
    @Json(name = "Order")
    val order: Int
)
