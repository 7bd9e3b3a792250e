/*
 * Error payload whose code and message strings are required and whose data may be null.
 */
package com.ralrivio.core.model.cc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
		@Json(name="code")
		val code: String,
		@Json(name="data")
		val data: Data?,
		@Json(name="message")
		val message: String
)
