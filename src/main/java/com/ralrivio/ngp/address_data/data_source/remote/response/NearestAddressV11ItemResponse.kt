/*
 * A Moshi-mapped data class for one nearest-address item in which every field is nullable,
 * including the list of child points.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearestAddressV11ItemResponse(
    val name: String?,
    val building: String?,
    val address: String?,
    val postcode: String?,
    val geoDistance: Double?,
    val addrRef: String?,
    val addrLat: Double?,
    val addrLng: Double?,
    val inNoWaitingZone: Boolean?,
    val childPoints: List<NgpAddressChildPointResponse>?
)
