package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** How a ticket or an event came in (ViaJsonAdapter's fields and keys). */
@JsonClass(generateAdapter = true)
data class Via(
    @Json(name = "channel") val channel: String? = null,
    @Json(name = "source") val source: Source? = null,
    @Json(name = "currentSlaPolicy") val currentSlaPolicy: String? = null,
)
