/*
 * Holds a paged list of button labels: total, limit and skip counts plus the data items, all
 * optional and null by default.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentfulButtonResponse(

    @param:Json(name = "total")
    val total: Int? = null,

    @param:Json(name = "data")
    val data: List<ButtonLabelItem>? = null,

    @param:Json(name = "limit")
    val limit: Int? = null,

    @param:Json(name = "skip")
    val skip: Int? = null
)
