/*
 * Request body carrying a booking id and a status, serialized under the keys BookingId and Status.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdTripStatusDataRequest(
    @Json(name = "BookingId") val bookingId: String,
    @Json(name = "Status") val status: String
): CommonData()
