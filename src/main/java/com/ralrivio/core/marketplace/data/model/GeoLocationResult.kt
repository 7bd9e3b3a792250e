/*
 * Immutable result holding an optional geometry that defaults to null when absent.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoLocationResult(
    val geometry: Geometry? = null
)
