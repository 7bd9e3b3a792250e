/*
 * Holds a named point with an address reference and optional latitude and longitude.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpChildPointResponse(
    val name: String?,
    val addrRef: String?,
    val addrLat: Double?,
    val addrLng: Double?
)
