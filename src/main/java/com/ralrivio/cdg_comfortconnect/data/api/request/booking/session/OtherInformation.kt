/*
 * Optional trip purpose and remarks, mapped to PurposeOfTrip and Remarks; either may be null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.booking.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherInformation(
    @Json(name = "PurposeOfTrip")
    val purposeOfTrip: String?,
    @Json(name = "Remarks")
    val remarks: String?,
)
