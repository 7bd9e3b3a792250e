/*
 * Status block carried by each BaseResponse. The status code, message and description are
 * required, while the success flag and count may be null.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.ralrivio.on_demand_data.model.CommonData

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
) : CommonData()
