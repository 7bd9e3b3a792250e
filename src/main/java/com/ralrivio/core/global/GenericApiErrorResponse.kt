/*
 * Holds a parsed error response made of an optional timestamp, a path and a nested error.
 */
package com.ralrivio.core.global

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericApiErrorResponse(
    val timestamp: String? = null,
    val path: String? = null,
    val error: GenericError? = null
)
