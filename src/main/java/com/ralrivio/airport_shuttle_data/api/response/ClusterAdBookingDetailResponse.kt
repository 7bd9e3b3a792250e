/*
 * Response envelope holding MetaResponse under the JSON key Meta and a BookingDetail under
 * Response, also passing meta to BaseResponse.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.BookingDetail
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdBookingDetailResponse(
    @Json(name = "Meta") override val meta: MetaResponse,
    @Json(name = "Response") override val response: BookingDetail
) : BaseResponse<BookingDetail>(meta)
