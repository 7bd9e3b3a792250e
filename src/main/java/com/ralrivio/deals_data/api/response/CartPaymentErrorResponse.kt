package com.ralrivio.deals_data.api.response

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * Error body returned when a cart payment is rejected. Shape:
 *
 *   {
 *     "timestamp": "...",
 *     "path": "...",
 *     "error": { "code": "...", "message": "..." }
 *   }
 */
@JsonModel(generateAdapter = true)
data class CartPaymentErrorResponse(
    @JsonField(name = "timestamp") val timestamp: String? = null,
    @JsonField(name = "path") val path: String? = null,
    @JsonField(name = "error") val error: Error? = null
) {
    /**
     * Both fields default to null, so an absent or JSON-null "code" or "message" still parses;
     * callers must null-check them.
     */
    @JsonModel(generateAdapter = true)
    data class Error(
        @JsonField(name = "code") val code: String? = null,
        @JsonField(name = "message") val message: String? = null
    )
}
