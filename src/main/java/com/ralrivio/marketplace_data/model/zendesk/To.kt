package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The addressee of a ticket source, kept as it came (ToJsonAdapter's one field). */
@JsonClass(generateAdapter = true)
data class To(
    @Json(name = "any") val any: Any? = null,
)
