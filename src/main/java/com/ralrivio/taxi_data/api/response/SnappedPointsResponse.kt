/*
 * A top-level response that pairs a warning string with a list of SnappedPoint, each nesting a
 * SnappedPointLocation.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SnappedPointsResponse (
    @SerializedName("warningMessage")
    val warningMessage: String,
    @SerializedName("snappedPoints")
    val snappedPoints: List<SnappedPoint>
)
