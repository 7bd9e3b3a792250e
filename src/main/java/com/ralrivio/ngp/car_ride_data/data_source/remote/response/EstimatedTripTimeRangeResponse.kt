/*
 * Holds a trip time range as two required strings, lower and upper.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class EstimatedTripTimeRangeResponse(
    val lowerTimeRange: String,
    val upperTimeRange: String
)
