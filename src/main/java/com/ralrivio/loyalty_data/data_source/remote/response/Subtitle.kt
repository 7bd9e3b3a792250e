/*
 * Holds an optional data object, a nodeType string and a list of content items, each defaulting to
 * null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subtitle(

	@Json(name = "data")
	val data: Data? = null,

	@Json(name = "nodeType")
	val nodeType: String? = null,

	@Json(name = "content")
	val content: List<ContentItem?>? = null
)
