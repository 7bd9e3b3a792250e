/*
 * Optional wheelchair and child flags, both null when not supplied.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class NgpVehicleTagsResponse(
    val wheelchair: Boolean? = null,
    val child: Boolean? = null,
)
