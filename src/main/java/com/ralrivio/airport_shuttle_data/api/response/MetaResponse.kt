package com.ralrivio.airport_shuttle_data.api.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * statusCode, message and description are non-nullable. isSuccess and count may be null.
 */
@bg5(generateAdapter = true)
data class MetaResponse(
    @xf5(name = "StatusCode") val statusCode: Int,
    @xf5(name = "IsSuccess") val isSuccess: Boolean?,
    @xf5(name = "Message") val message: String,
    @xf5(name = "Description") val description: String,
    @xf5(name = "Count") val count: Int?,
) {
    /** IsSuccess under the name the repositories read. */
    val success: Boolean? get() = isSuccess
}
