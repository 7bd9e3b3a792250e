/*
 * Holds the Meta block shared by these response envelopes. StatusCode, Message and Description are
 * non-null, while IsSuccess and Count are nullable.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MetaResponse(
    @Json(name = "StatusCode") val statusCode: Int,
    @Json(name = "IsSuccess") val isSuccess: Boolean?,
    @Json(name = "Message") val message: String,
    @Json(name = "Description") val description: String,
    @Json(name = "Count") val count: Int?,
) {
    /** IsSuccess under the name the repositories read. */
    val success: Boolean? get() = isSuccess
}
