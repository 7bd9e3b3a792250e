/*
 * Holds an error's optional code and message, parsed by Moshi from JSON.
 */
package com.ralrivio.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(val code: String?, val message: String?)
