/*
 * Carries the oneTrip BookingDetail of a booking detail response; oneTrip may be null.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.response

import com.ralrivio.airport_transfer_data.model.BookingDetail
import com.ralrivio.airport_transfer_data.model.CommonData
import com.squareup.moshi.Json

data class BookingDetailResult(
    @Json(name = "oneTrip")
    val oneTrip: BookingDetail?
) : CommonData()
