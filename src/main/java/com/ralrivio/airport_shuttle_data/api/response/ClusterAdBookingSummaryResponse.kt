/*
 * Response envelope for a ClusterAdBookingSummary read from the JSON key Response, with
 * MetaResponse from Meta, which is also handed to the BaseResponse constructor.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdBookingSummaryResponse(
    @Json(name = "Meta") override val meta: MetaResponse,
    @Json(name = "Response") override val response: ClusterAdBookingSummary
) : BaseResponse<ClusterAdBookingSummary>(meta)
