/*
 * Gson wrapper around an optional PolyLine under the "polyline" key.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.google.gson.annotations.SerializedName

data class PolyLineResponse(
    @SerializedName("polyline")
    val polyline: PolyLine? = null
)
