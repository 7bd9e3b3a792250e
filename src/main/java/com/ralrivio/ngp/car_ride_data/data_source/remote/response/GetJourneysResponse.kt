/*
 * Carries a journeys list reply whose code, message and journeys may all be null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetJourneysResponse(
    val responseCode: Int?,
    val message: String?,
    val journeys: List<JourneyResponse>?
)
