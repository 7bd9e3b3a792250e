/*
 * Carries a booking code and a cancellation reason, serialized under the JSON keys bookingCode and
 * reason.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.request

import com.ralrivio.airport_transfer_data.model.CommonData
import com.squareup.moshi.Json

data class CancelBookingRequest(

    @Json(name = "bookingCode")
    val bookingCode: String,

    @Json(name = "reason")
    val reason: String

) : CommonData()
