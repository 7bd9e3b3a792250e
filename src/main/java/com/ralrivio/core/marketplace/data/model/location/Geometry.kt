/*
 * Wraps an optional GeoLocation under the JSON key location.
 */
package com.ralrivio.core.marketplace.data.model.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geometry(
    val location: GeoLocation? = null
)
