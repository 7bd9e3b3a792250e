/*
 * Reduces a geocoding result to its geometry, the path to its coordinates.
 */
package com.obsatix.comfort.data.api.response

data class GeocodingResult(
    val geometry: GeocodingGeometry,
)
