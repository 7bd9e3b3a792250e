/*
 * Holds the status block that every response wrapper here carries under "Meta". StatusCode,
 * Message and Description are required. IsSuccess and Count may be missing or null.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaResponse(
  @Json(name = "StatusCode") val statusCode: Int,
  @Json(name = "IsSuccess") val isSuccess: Boolean?,
  @Json(name = "Message") val message: String,
  @Json(name = "Description") val description: String,
  @Json(name = "Count") val count: Int?,
) : CommonData() {
    /** IsSuccess under the name the repositories read. */
    val success: Boolean? get() = isSuccess
}
