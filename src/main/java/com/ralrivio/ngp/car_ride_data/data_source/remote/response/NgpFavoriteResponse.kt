/*
 * Carries one record from a remote JSON response (names, address references, coordinates, order, a
 * type string and nested child points), with every field nullable.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpFavoriteResponse(
    val id: Int?,
    val dispName: String?,
    val name: String?,
    val address: String?,
    val addrRef: String?,
    val parentAddrRef: String?,
    val lat: Double?,
    val lng: Double?,
    val order: Int?,
    val favType: String?,
    val childPoints: List<NgpChildPointResponse>?
)
