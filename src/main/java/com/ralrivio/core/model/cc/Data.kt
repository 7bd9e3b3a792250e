/*
 * Status details with a description, a success flag, a message and a numeric status code, all
 * required.
 */
package com.ralrivio.core.model.cc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
		@Json(name="Description")
		val description: String,
		@Json(name="IsSuccess")
		val isSuccess: Boolean,
		@Json(name="Message")
		val message: String,
		@Json(name="StatusCode")
		val statusCode: Int
)
