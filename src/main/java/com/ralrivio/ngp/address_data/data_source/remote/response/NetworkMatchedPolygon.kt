/*
 * Holds one polygon match from a remote lookup response, read from JSON by Moshi; only
 * geoJsonIoFeatureCollection may be null.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkMatchedPolygon(
    val polygonId: Int,
    val polygonCode: String,
    val polygonName: String,
    val usage: String,
    val matchType: String,
    val polygonGeoJson: String,
    val geoJsonIoFeatureCollection: String?
)
