/*
 * Nests the coordinate pair found under one geocoding result's geometry.
 */
package com.obsatix.comfort.data.api.response

data class GeocodingGeometry(
    val location: GeocodingLocation,
)
