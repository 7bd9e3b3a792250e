/*
 * Trip details where only TripType is required; ReturnDateTime and DisposalServiceHours default to
 * null, the latter held in noOfHour.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TripInfo(
    @Json(name = "TripType") val tripType: String,
    @Json(name = "ReturnDateTime") val returnDateTime: String? = null,
    @Json(name = "DisposalServiceHours") val noOfHour: Int? = null
)
