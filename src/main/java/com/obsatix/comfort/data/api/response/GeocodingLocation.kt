/*
 * Holds latitude and longitude as doubles, unlike the favourites' string coordinates.
 */
package com.obsatix.comfort.data.api.response

data class GeocodingLocation(
    val lat: Double,
    val lng: Double,
)
