/*
 * Status block of a response: count, description, success flag, message and status code, each
 * nullable so a missing key reads as null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    @Json(name = "Count")
    val count: Int?,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "IsSuccess")
    val isSuccess: Boolean?,
    @Json(name = "Message")
    val message: String?,
    @Json(name = "StatusCode")
    val statusCode: Int?
)
