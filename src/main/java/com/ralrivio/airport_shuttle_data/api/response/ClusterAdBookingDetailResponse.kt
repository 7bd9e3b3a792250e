package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.BookingDetail
import unnamed.BaseResponse
import unnamed.bg5
import unnamed.xf5

/**
 * Both Meta and Response are required; neither has a default value.
 */
@bg5(generateAdapter = true)
data class ClusterAdBookingDetailResponse(
    @xf5(name = "Meta") val meta: MetaResponse,
    @xf5(name = "Response") val response: BookingDetail
) : BaseResponse<BookingDetail>(meta)
