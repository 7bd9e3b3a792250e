/*
 * Pairs an optional Image with an optional integer size, both defaulting to null when absent.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
    @Json(name = "image")
    val image: Image? = null,

    @Json(name = "size")
    val size: Int? = null
)
