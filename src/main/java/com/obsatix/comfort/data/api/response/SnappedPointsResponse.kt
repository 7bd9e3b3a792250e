/*
 * Holds a warning message and the snapped points, each wrapping one location.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.u.c

data class SnappedPointsResponse(
    @c("warningMessage")
    val warningMessage: String,
    @c("snappedPoints")
    val snappedPoints: List<SnappedPoint>

)
