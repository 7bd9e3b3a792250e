package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdShifts
import unnamed.BaseResponse
import unnamed.bg5
import unnamed.xf5

/**
 * These names must match the options in ClusterAdShiftsResponseJsonAdapter, or reads and writes
 * will disagree.
 */
@bg5(generateAdapter = true)
data class ClusterAdShiftsResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: ClusterAdShifts,
) : BaseResponse<ClusterAdShifts>(meta)
