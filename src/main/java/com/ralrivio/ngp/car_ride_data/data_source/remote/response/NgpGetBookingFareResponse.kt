/*
 * Holds a fare quote response whose fields all default to null, so absent JSON keys, or a
 * construction with no arguments, leave them null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to generate a JSON adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class NgpGetBookingFareResponse(
    val responseCode: Int? = null,
    val message: String? = null,
    val odrdTripId: String? = null,
    val fareID: String? = null,
    val fareCalcTime: String? = null,
    val fareExpiredIn: Int? = null,
    val estimatedTripTimeRange: EstimatedTripTimeRangeResponse? = null,
    val cdgProtectDesc: String? = null,
    val routes: List<NgpRoutesResponse>? = null,
    val structuredFares: List<NgpFareSectionResponse>? = null,
)
