/*
 * Holds a deal's meta block, a content list and reservation flag, each null when absent.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealMetaResponse(
    @param:Json(name = "content")
    val content: List<DealContentResponse>?,
    @param:Json(name = "reservation")
    val reservation: Boolean?,
)
