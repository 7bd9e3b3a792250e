package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Only meta has an explicit key. Response uses lowercase "response" and may be null.
 */
@bg5(generateAdapter = true)
data class UpdateTripStatusResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    override val response: CommonData?
) : BaseResponse<CommonData>(meta)
