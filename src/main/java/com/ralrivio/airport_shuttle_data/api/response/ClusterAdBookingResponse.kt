package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdBooking
import unnamed.BaseResponse
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both Meta and Response are required; neither field has a default.
 */
@bg5(generateAdapter = true)
data class ClusterAdBookingResponse(
    @xf5(name = "Meta") val meta: MetaResponse,
    @xf5(name = "Response") val response: ClusterAdBooking
) : BaseResponse<ClusterAdBooking>(meta)
