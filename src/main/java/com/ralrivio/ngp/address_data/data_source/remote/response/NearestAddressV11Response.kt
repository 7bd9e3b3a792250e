/*
 * Top-level nearest-address reply: an optional code, message and boundary map, plus a required
 * list of items.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NearestAddressV11Response(
  val responseCode: Int?,
  val message: String?,
  val `data`: List<NearestAddressV11ItemResponse>,
  val boundariesByType: Map<String, List<NetworkBoundaryPolygon>>?,
)
