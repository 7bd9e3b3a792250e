/*
 * Holds a latitude and longitude as doubles, read from the location object.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SnappedPointLocation (
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
