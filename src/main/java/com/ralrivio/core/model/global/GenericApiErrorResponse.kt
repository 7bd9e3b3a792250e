/*
 * Error body with a timestamp, a path and a typed error, each null when its key is absent.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericApiErrorResponse(
    val timestamp: String? = null,
    val path: String? = null,
    val error: GenericErrorV2<GenericErrorDataPayload>? = null
)
