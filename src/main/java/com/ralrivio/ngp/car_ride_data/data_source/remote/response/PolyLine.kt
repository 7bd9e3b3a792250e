/*
 * Gson model holding one encoded polyline string, which defaults to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.google.gson.annotations.SerializedName

data class PolyLine(
    @SerializedName("encodedPolyline")
    val encodedPolyline: String? = null
)
