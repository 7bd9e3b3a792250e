/*
 * Holds an optional image URL, read and written as JSON by Moshi.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageFile(

	@Json(name="url")
	val url: String? = null
)
