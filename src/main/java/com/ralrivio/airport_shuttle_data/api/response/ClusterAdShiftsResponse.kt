package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdShifts
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * These names must match the options in ClusterAdShiftsResponseJsonAdapter, or reads and writes
 * will disagree.
 */
@bg5(generateAdapter = true)
data class ClusterAdShiftsResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: ClusterAdShifts,
) : BaseResponse<ClusterAdShifts>(meta)
