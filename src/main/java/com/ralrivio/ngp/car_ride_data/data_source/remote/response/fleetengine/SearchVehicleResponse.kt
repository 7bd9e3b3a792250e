/*
 * Gson-mapped vehicle search result holding matches under the JSON key "data", possibly null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine

import com.google.gson.annotations.SerializedName

data class SearchVehicleResponse(
    @SerializedName("data")
    val data: List<VehicleMatch>?
)
