/*
 * Carries three nullable trip values; each Json annotation gives the capitalised JSON key that
 * Moshi reads and writes.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripInfo(
    @Json(name = "TripType")
    val tripType: String?,
    @Json(name = "DisposalServiceHours")
    val disposalServiceHours: Int?,
    @Json(name = "ReturnDateTime")
    val returnDateTime: String?
)
