/*
 * Holds one page of header config items from a JSON response: the paging counts skip, limit and
 * total, plus the data list, all nullable.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderConfigResponse(
    @Json(name = "skip") val skip: Int? = null,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "total") val total: Int? = null,
    @Json(name = "data") val data: List<HeaderConfigItem>? = null
)
