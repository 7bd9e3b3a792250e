package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A named string pair from a deal's content; either part may be null.
 */
@JsonClass(generateAdapter = true)
data class DealContentResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "value") val value: String?
)
