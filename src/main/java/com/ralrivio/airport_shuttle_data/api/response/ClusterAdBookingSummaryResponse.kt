package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both Meta and Response must be present and non-null, since no default is given.
 */
@bg5(generateAdapter = true)
data class ClusterAdBookingSummaryResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: ClusterAdBookingSummary
) : BaseResponse<ClusterAdBookingSummary>(meta)
