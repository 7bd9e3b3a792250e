/*
 * Response envelope holding MetaResponse under the JSON key Meta and a ClusterAdBooking under
 * Response, also passing meta to BaseResponse.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdBooking
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdBookingResponse(
    @Json(name = "Meta") override val meta: MetaResponse,
    @Json(name = "Response") override val response: ClusterAdBooking
) : BaseResponse<ClusterAdBooking>(meta)
