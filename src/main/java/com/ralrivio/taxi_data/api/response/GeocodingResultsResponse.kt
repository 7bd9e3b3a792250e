/*
 * Top level of a geocoding reply: a status string plus a list of results.
 */
package com.ralrivio.taxi_data.api.response

data class GeocodingResultsResponse(
  val status: String,
  val results: List<GeocodingResult>
)
