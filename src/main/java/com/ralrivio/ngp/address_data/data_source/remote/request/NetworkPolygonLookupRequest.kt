/*
 * Request body holding a coordinate and an optional usage value, with null as its default.
 */
package com.ralrivio.ngp.address_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkPolygonLookupRequest(
    val lat: Double,
    val lng: Double,
    val usage: String? = null
)
