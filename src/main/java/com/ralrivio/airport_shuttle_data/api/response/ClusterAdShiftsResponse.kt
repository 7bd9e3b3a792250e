/*
 * Models the Meta and Response envelope that carries a single ClusterAdShifts object, and passes
 * meta up to BaseResponse.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdShifts
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdShiftsResponse(
    @Json(name = "Meta") override val meta: MetaResponse,
    @Json(name = "Response") override val response: ClusterAdShifts,
) : BaseResponse<ClusterAdShifts>(meta)
