/*
 * Holds a decoded error response: an optional timestamp, request path and typed error body, each
 * defaulting to null.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericApiErrorResponseV2(
    val timestamp: String? = null,
    val path: String? = null,
    val error: GenericErrorV2<List<String>>? = null
)
