/*
 * Wraps a Meta block and a Response BookingCancelled; meta is also passed to the BaseResponse
 * constructor, and its adapter requires both keys.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.response

import com.ralrivio.airport_transfer_data.model.BookingCancelled
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CancelBookingResponse(
    @Json(name = "Meta")
    override val meta: MetaResponse,

    @Json(name = "Response")
    override val response: BookingCancelled

) : BaseResponse<BookingCancelled>(
    meta
)
