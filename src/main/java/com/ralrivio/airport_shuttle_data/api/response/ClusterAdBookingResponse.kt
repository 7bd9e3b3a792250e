package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdBooking
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both Meta and Response are required; neither field has a default.
 */
@bg5(generateAdapter = true)
data class ClusterAdBookingResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: ClusterAdBooking
) : BaseResponse<ClusterAdBooking>(meta)
