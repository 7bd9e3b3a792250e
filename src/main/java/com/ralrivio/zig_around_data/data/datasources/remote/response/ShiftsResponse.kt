package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.ShiftDetail
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * The JSON keys are "Meta" and "Response". Meta is also passed to BaseListResponse.
 */
@bg5(generateAdapter = true)
data class ShiftsResponse(
    @xf5(name = "Meta")
    override val meta : MetaResponse ,
    @xf5(name = "Response")
    override val response : List<ShiftDetail>
): BaseListResponse<ShiftDetail>(meta)
