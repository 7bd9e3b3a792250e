/*
 * Maps an HTTP 500 whose parsed JSON error body has response code 4 to UserNotVerifyException
 * carrying the server message. Any other status code, any other response code, and a missing or
 * unparseable body all return the original HttpException. One Moshi instance in the companion
 * object is shared by every mapper instance.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.ngp.core_network.client.error_handling.NGPGenericErrorResponse
import com.ralrivio.ngp.core_network.client.error_handling.toDomain
import retrofit2.HttpException

class SingPassExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    companion object {
        val moshi = provideMoshi()
    }

    override fun map(httpException: HttpException): Exception {
        return when (httpException.code()) {
            500 -> {
                val errorBody = httpException.response()?.errorBody()?.string()
                val error = errorBody?.let { runCatching { moshi.adapter(NGPGenericErrorResponse::class.java).fromJson(it) }.getOrNull() }?.toDomain()
                // error is null when the body was missing or failed to parse, so the safe call
                // sends those cases to the fallback branch.
                if (error?.responseCode == 4)
                    UserNotVerifyException(error.message)
                else return httpException
            }

            else -> {
                httpException
            }
        }
    }
}
