/*
 * Wraps one location, as the element type of SnappedPointsResponse.snappedPoints.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SnappedPoint (
    @SerializedName("location")
    val location: SnappedPointLocation
)
