/*
 * Holds one booking as three required nested objects, each read from and written to JSON under a
 * capitalized key, and extends CommonData.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClusterAdBooking(
    @Json(name = "AdyenResponse") val adyenResponse: AdyenResponse,
    @Json(name = "BookingInfo") val bookingInfo: BookingInfo,
    @Json(name = "OtherDetails") val otherDetails: OtherDetails
) : CommonData()
