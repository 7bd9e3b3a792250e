/*
 * Holds a decoded fare-structure reply: fare sections, routes, a status code and message, trip and
 * fare identifiers, expiry and a trip time range, all nullable with null defaults.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpFareStructureResponse(
    val structuredFares: List<NgpFareSectionResponse>? = null,
    val routes: List<NgpRoutesResponse>? = null,
    val responseCode: Int? = null,
    val message: String? = null,
    val odrdTripId: String? = null,
    val fareID: String? = null,
    val fareCalcTime: String? = null,
    val fareExpiredIn: Int? = null,
    val estimatedTripTimeRange: EstimatedTripTimeRangeResponse? = null,
)
