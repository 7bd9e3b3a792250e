/*
 * One category with an id, name, raw name, value and a default flag; all are non-null, and each is
 * read from its annotated JSON key.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenDeskCategory(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "raw_name") val rawName: String,
    @Json(name = "value") val value: String,
    @Json(name = "default") val default: Boolean
)
