/*
 * Wraps one result's location; Gson matches the property name directly.
 */
package com.ralrivio.taxi_data.api.response

data class GeocodingGeometry(
  val location: GeocodingLocation
)
