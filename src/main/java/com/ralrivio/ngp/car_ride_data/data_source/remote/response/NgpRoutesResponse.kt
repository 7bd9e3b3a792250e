/*
 * Gson maps the JSON overview_polyline key onto overviewPolyline, which defaults to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.google.gson.annotations.SerializedName
import com.google.maps.model.EncodedPolyline

data class NgpRoutesResponse(
    @SerializedName("overview_polyline")
    val overviewPolyline: EncodedPolyline? = null
)
