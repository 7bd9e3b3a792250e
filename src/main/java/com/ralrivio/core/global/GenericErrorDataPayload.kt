/*
 * Models the error's data payload, whose code may be any JSON value. responseCode turns code into
 * a string with any decimal part removed, and falls back to status_code when code is null.
 */
package com.ralrivio.core.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericErrorDataPayload(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "code")
    val code: Any? = null,
    @Json(name = "status_code")
    val status_code: Int? = null
)
{
    fun responseCode():String{
        code?.let {
            // A numeric code held as a Double, such as 404.0, prints as "404.0" and is cut to
            // "404". If both code and status_code are null, the result is the string "null".
            return code.toString().removeDecimal() ?: status_code.toString()
        }

        return status_code.toString()
    }
}
