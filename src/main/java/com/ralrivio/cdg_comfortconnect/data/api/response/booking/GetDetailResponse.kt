/*
 * Holds a detail response: an optional "Meta" block plus a required "Response" parsed as
 * GetDetail.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.ralrivio.cdg_comfortconnect.data.model.booking.detail.GetDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDetailResponse(
    @Json(name = "Meta")
    val meta: Meta?,
    @Json(name = "Response")
    val response: GetDetail
)
