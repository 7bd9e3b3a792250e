/*
 * Moshi-mapped result page with total, skip and limit integers plus a list of possibly-null data
 * items, all defaulting to null.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhatsNewContentfulResponse(
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "skip")
    val skip: Int? = null,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "data")
    val data: List<WhatsNewDataItem?>? = null
)
