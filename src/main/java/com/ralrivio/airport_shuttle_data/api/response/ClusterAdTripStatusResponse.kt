package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * response may be null. A reply without a usable Response body still parses.
 */
@bg5(generateAdapter = true)
data class ClusterAdTripStatusResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: CommonData?
) : BaseResponse<CommonData>(meta)
