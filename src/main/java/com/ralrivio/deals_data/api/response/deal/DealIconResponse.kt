/*
 * Alt text and url of a deal icon, each null when absent from the JSON.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealIconResponse(
    @Json(name = "alt") val alt: String?,
    @Json(name = "url") val url: String?
)
