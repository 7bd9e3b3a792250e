/*
 * Request holding vehNo and the isPairStreetHail flag, both non-null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCheckVehicleNoRequest(
    val vehNo: String,
    val isPairStreetHail: Boolean,
)
