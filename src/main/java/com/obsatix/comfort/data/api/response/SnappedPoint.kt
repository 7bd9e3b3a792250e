/*
 * Wraps one location, as found in the snapped points list.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.u.c

data class SnappedPoint(
    @c("location")
    val location: SnappedPointLocation
)
