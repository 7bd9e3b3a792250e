/*
 * Moshi model of an error body. It has an optional response code and message, a required error
 * object with a code and a message, and optional cooldown and attempts data.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPinErrorResponse(
    val responseCode: String?,
    val message: String?,
    val error: Error
) {
    @JsonClass(generateAdapter = true)
    data class Error(
        val code: String,
        val message: String,
        val data: Data? = null
    )

    /**
     * Both fields default to null, so a data object that omits them still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        val cooldown: Long? = null,
        val attempts: Int? = null
    )
}
