/*
 * Models the Meta and Response envelope for CommonData. Response is nullable, so the envelope may
 * carry no data. meta goes to BaseResponse.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdTripStatusResponse(
    @Json(name = "Meta") override val meta: MetaResponse,
    @Json(name = "Response") override val response: CommonData?
) : BaseResponse<CommonData>(meta)
