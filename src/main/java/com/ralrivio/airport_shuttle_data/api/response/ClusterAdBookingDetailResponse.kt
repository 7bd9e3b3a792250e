package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.BookingDetail
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both Meta and Response are required; neither has a default value.
 */
@bg5(generateAdapter = true)
data class ClusterAdBookingDetailResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: BookingDetail
) : BaseResponse<BookingDetail>(meta)
