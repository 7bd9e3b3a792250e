/*
 * Reply to a trip status update: "Meta" is required, while the lowercase "response" key may be
 * absent or null.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class UpdateTripStatusResponse(
    @Json(name = "Meta") override val meta: MetaResponse,
    override val response: CommonData?
) : BaseResponse<CommonData>(meta)
