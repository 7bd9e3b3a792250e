/*
 * Holds an optional Geometry decoded from a JSON response object.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoLocationResult(
    val geometry: Geometry? = null
)
