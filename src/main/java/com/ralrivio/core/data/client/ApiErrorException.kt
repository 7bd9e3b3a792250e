/*
 * Exception carrying an error category, an optional message, an HTTP status (0 when not set) and
 * stack trace text, usable wherever an IOException is expected.
 */
package com.ralrivio.core.data.client

import java.io.IOException

data class ApiErrorException(val type : ApiErrorType, override var message: String? = null, var statusCode : Int = 0, var stacktrace : String? = null) : IOException()
