/*
 * Five message strings, each bound to a snake_case JSON key and defaulting to empty;
 * generateAdapter makes Moshi use ErrorMessagesJsonAdapter.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorMessages(
    @Json(name = "general") val general: String = "",
    @Json(name = "no_connection") val noConnection: String = "",
    @Json(name = "data_parsing_failed") val dataParsingFailed: String = "",
    @Json(name = "date_response_empty") val dataResponseEmpty: String = "",
    @Json(name = "server_error") val serverError: String = ""
)
