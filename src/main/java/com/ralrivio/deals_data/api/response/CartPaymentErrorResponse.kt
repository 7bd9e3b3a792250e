package com.ralrivio.deals_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error body returned when a cart payment is rejected. Shape:
 *
 *   {
 *     "timestamp": "...",
 *     "path": "...",
 *     "error": { "code": "...", "message": "..." }
 *   }
 */
@JsonClass(generateAdapter = true)
data class CartPaymentErrorResponse(
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "path") val path: String? = null,
    @Json(name = "error") val error: Error? = null
) {
    /**
     * Both fields default to null, so an absent or JSON-null "code" or "message" still parses;
     * callers must null-check them.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "code") val code: String? = null,
        @Json(name = "message") val message: String? = null
    )
}
