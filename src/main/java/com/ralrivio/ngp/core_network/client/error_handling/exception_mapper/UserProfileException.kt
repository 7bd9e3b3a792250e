/*
 * Maps HTTP 400 errors from a profile request to more specific exceptions. map reads the error
 * body and parses it with the shared Moshi instance. It then passes the domain error to
 * handleBadRequestException, but only when the response code is 1. Any other status or response
 * code, and a missing or unparseable body, return the original HttpException.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.ngp.network.model.NGPError
import com.ralrivio.ngp.core_network.client.error_handling.NGPGenericErrorResponse
import com.ralrivio.ngp.core_network.client.error_handling.toDomain
import retrofit2.HttpException
import java.net.HttpURLConnection

class UserProfileException(val arguments: List<String>) : HttpExceptionMapper(arguments) {

    companion object {
        private const val EMAIL_ALREADY_EXISTING = "EmailAlreadyExisting"
        private const val SOMETHING_WRONG_MSG = "Something went wrong"
        val moshi = provideMoshi()
    }

    /**
     * The EmailAlreadyExisting code takes precedence. Without it, a fields list gives a plain
     * Exception with the first field's first message, and no fields list keeps the HttpException.
     * For example, an empty fields list gives "Something went wrong".
     */
    private fun handleBadRequestException(error: NGPError, httpException: HttpException): Exception {
        return if (error.code == EMAIL_ALREADY_EXISTING) EmailAlreadyExistingException(error.message)
        else {
            error.data?.fields?.let {
                Exception(
                    it.firstOrNull()?.messages?.get(0) ?: SOMETHING_WRONG_MSG
                )
            } ?: httpException
        }
    }

    override fun map(httpException: HttpException): Exception {
        return if (httpException.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            val errorBody = httpException.response()?.errorBody()?.string()
            val error = errorBody?.let { runCatching { moshi.adapter(NGPGenericErrorResponse::class.java).fromJson(it) }.getOrNull() }?.toDomain()
            // Response code 1 is the only value that leads to the specific mapping.
            if (error?.responseCode == 1)
                handleBadRequestException(error.error, httpException)
            else httpException
        } else httpException
    }
}
