/*
 * Holds a coordinate plus optional boundary types, size and radius, which a Moshi adapter
 * generated from the annotation turns into JSON.
 */
package com.ralrivio.ngp.address_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpNearestAddressV11Request(
    val lat: Double,
    val lng: Double,
    val boundaryTypes: List<String>? = null,
    val size: Int? = null,
    val radiusInKm: Double? = null
)
