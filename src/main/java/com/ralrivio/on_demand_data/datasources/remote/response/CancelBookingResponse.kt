/*
 * Response carrying only metadata, read from the JSON key Meta, with Moshi adapter generation
 * requested.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingResponse(
    @Json(name = "Meta") override val meta: MetaResponse
) : BaseResponse(meta)
