/*
 * Error body holding an Error object plus path and timestamp strings, all three required.
 */
package com.ralrivio.core.model.cc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CCErrorResponse(
		@Json(name="error")
		val error: Error,
		@Json(name="path")
		val path: String,
		@Json(name="timestamp")
		val timestamp: String
)
