package com.ralrivio.on_demand_data.datasources.remote.response

import unnamed.Json
import unnamed.JsonClass

/**
 * Only Meta is modelled, and every other key in the body is skipped when parsing.
 */
@JsonClass(generateAdapter = true)
data class CancelBookingResponse(
    @Json(name = "Meta") override val meta: MetaResponse
) : BaseResponse(meta)
