/*
 * Maps an HTTP 500 whose JSON error body has code "HttpError" and a data map with string "code"
 * and "msg" entries to a ChopeErrorException. Any other status, an unreadable body or a missing
 * field gives null.
 */
package com.ralrivio.core.data.client

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.model.global.GenericApiErrorResponse
import retrofit2.HttpException

class ChopeErrorExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    companion object {
        /**
         * One Moshi instance held in the companion object and shared by every mapper instance.
         */
        val moshi = provideMoshi()
    }
    override fun map(httpException: HttpException): Exception? {
        if (httpException.code() == 500) {
            return httpException.response()?.errorBody()?.let { errorBody ->
                val errorDtoAdapter = moshi.adapter(GenericApiErrorResponse::class.java)
                // Read through a peek so the body stays available to later readers.
                val errorDto = try {
                    errorDtoAdapter.fromJson(errorBody.source().peek().readUtf8())
                } catch (e: Exception) {
                    // Malformed JSON is treated as having no error body, so the mapper returns
                    // null.
                    null
                }
                val cde: String? = errorDto?.error?.code
                val payload = errorDto?.error?.data
                return when {
                    // The comparison uses the enum constant's name, not its alternateName, and a
                    // data value that is not a map falls through to null.
                    cde == VirtaErrorClassName.HttpError.name && payload != null && payload is Map<*, *> -> {
                        val code = payload["code"] as? String
                        val errorMessage = payload["msg"] as? String
                        return if (code != null && errorMessage != null) ChopeErrorException(code, errorMessage) else null
                    }
                    else -> null
                }
            }
        }

        return null
    }
}
