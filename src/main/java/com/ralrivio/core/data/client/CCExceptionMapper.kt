/*
 * Maps a Retrofit HttpException to a CCGenericException. Only a 500 response that has an error
 * body is parsed: the shared Moshi instance reads it as a CCErrorResponse, and its error code and
 * description are used. Any other status, or a 500 with no body, yields code "500" and a fixed
 * generic message.
 */
package com.ralrivio.core.data.client

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.model.cc.CCErrorResponse
import retrofit2.HttpException

class CCExceptionMapper(
    val arguments: List<String>
) : HttpExceptionMapper(arguments) {

    override fun map(httpException: HttpException): Exception {
        val errorBody = if (httpException.code() == 500) httpException.response()?.errorBody() else null
        return if (errorBody != null) {
            // A body without error fields, or one that is not JSON, maps to empty code and message
            // strings.
            val response = runCatching {
                provideMoshi().adapter(CCErrorResponse::class.java).fromJson(errorBody.string())
            }.getOrNull()
            CCGenericException(
                errorCode = response?.error?.code ?: "",
                message = response?.error?.data?.description ?: ""
            )
        } else {
            CCGenericException( "500", "Something went wrong!")
        }
    }
}
