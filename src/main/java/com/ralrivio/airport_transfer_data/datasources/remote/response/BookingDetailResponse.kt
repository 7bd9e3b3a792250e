/*
 * Wraps a Meta block and a Response BookingDetailResult; meta is also passed to the BaseResponse
 * constructor.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BookingDetailResponse(
    @Json(name = "Meta")
    override val meta: MetaResponse,

    @Json(name = "Response")
    override val response: BookingDetailResult

) : BaseResponse<BookingDetailResult>(
    meta
)
