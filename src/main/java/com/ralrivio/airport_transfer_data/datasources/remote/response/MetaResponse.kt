/*
 * Holds the Meta block of a response: StatusCode, Message and Description are required, while
 * IsSuccess and Count may be absent or null. Only these five constructor fields are serialized;
 * success is a computed getter.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.response

import com.ralrivio.airport_transfer_data.model.CommonData
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MetaResponse(
    @Json(name = "StatusCode")
    val statusCode: Int,

    @Json(name = "IsSuccess")
    val isSuccess: Boolean?,

    @Json(name = "Message")
    val message: String,

    @Json(name = "Description")
    val description: String,

    @Json(name = "Count")
    val count: Int?

) : CommonData() {
    /** IsSuccess under the name the repositories read. */
    val success: Boolean? get() = isSuccess
}
