/*
 * Response model whose code, message and vehicleTypeIds list may each be null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPossibleVehicleTypeResponse(
    val responseCode: Int?,
    val message: String?,
    val vehicleTypeIds: List<Int>?
)
