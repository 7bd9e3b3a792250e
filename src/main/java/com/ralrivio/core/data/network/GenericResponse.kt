/*
 * Models a generic API reply whose message, status and responseCode are all optional and become
 * null when they are absent from the JSON.
 */
package com.ralrivio.core.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericResponse(
    @Json(name = "message") val message: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "responseCode") val responseCode: Int? = null,
)
