/*
 * One geocoding result; only its geometry is read from the JSON.
 */
package com.ralrivio.taxi_data.api.response

data class GeocodingResult(
  val geometry: GeocodingGeometry
)
