/*
 * Boundary shape holding a required, four-level nested list of double coordinates.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NetworkBoundaryPolygon(
  val coordinates: List<List<List<List<Double>>>>,
)
