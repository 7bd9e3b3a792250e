/*
 * Holds the vehicle-number check reply: code, message and vehicle number, all nullable, no
 * defaults.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCheckVehicleNoResponse(
    val responseCode: Int?,
    val message: String?,
    val vehNo: String?
)
