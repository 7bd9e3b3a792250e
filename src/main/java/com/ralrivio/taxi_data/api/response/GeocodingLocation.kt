/*
 * Holds a point's lat and lng as Doubles, matched to JSON keys by name.
 */
package com.ralrivio.taxi_data.api.response

data class GeocodingLocation(
  val lat: Double,
  val lng: Double
)
