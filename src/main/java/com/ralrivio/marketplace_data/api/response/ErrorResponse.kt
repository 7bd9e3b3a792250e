/*
 * Holds a nullable error code and a nullable message read from JSON.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val code: String?,
    val message: String?
)
