/*
 * Top-level polygon lookup result: the matched polygons and their count, both required in JSON.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkPolygonLookupResponse(
    val matchedPolygons: List<NetworkMatchedPolygon>,
    val matchedPolygonCount: Int
)
