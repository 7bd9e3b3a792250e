/*
 * Models an error body with a timestamp, a path and a nested error, all optional and defaulting to
 * null when absent from the JSON.
 */
package com.ralrivio.marketplace_data.repository.questdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengerUserErrorResponse(
    @Json(name = "timestamp")
    val timestamp: String? = null,
    @Json(name = "path")
    val path: String? = null,
    @Json(name = "error")
    val error: Error? = null
) {
    /**
     * Nested code and message pair, both optional.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "code")
        val code: String? = null,
        @Json(name = "message")
        val message: String? = null
    )
}
