/*
 * Gson model that maps a vehicle search reply's "data" array to a list of VehicleMatch entries.
 */
package com.ralrivio.taxi_data.api.response.fleetengine

import com.google.gson.annotations.SerializedName

data class SearchVehicleResponse (
    @SerializedName(value = "data")
    val data: List<VehicleMatch>
)
