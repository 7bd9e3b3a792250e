/*
 * Holds a page of JSON results: total, limit and skip counts plus an item list, each optional and
 * null when absent.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentfulResponse(
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "data")
    val data: List<EVContentfulItem?>? = null,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "skip")
    val skip: Int? = null
)
