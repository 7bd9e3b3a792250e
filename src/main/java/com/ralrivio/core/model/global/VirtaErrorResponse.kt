/*
 * Models an error body: numeric code, an Errors value read from the "error" key, and message.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtaErrorResponse(

    @Json(name = "code")
    val code: Int?,

    @Json(name = "error")
    val errors: Errors?,

    @Json(name = "message")
    val message: String?
)
