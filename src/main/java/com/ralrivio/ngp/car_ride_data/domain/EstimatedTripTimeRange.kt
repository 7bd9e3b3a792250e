/*
 * Holds a trip's lower and upper time strings, both defaulting to the current UTC time when the
 * object is built.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.getCurrentTimeUTC

data class EstimatedTripTimeRange(
    val lowerTimeRange: String = getCurrentTimeUTC(),
    val upperTimeRange: String = getCurrentTimeUTC(),
) {
    /**
     * Each bound passes through formatTo with "HH:mm", giving text such as "09:15 - 09:40".
     */
    override fun toString(): String =
        "${lowerTimeRange.formatTo("HH:mm")} - ${upperTimeRange.formatTo("HH:mm")}"
}
