/*
 * Wraps a single optional uri string decoded from the JSON key uri.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "uri")
    val uri: String? = null
)
