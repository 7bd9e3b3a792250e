/*
 * Holds an error body envelope: optional trace, path, code and message strings around a required
 * nested error.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NGPGenericErrorResponse(
    val traceId: String?,
    val path: String?,
    val responseCode: String?,
    val message: String?,
    val error: NGPErrorResponse,
)
