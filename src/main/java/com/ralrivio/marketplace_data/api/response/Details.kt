/*
 * Holds an optional image and integer size from JSON; DetailsJsonAdapter reads and writes it.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(

	@Json(name = "image")
	val image: Image? = null,

	@Json(name = "size")
	val size: Int? = null
)
