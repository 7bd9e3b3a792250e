package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.ngp.core_network.client.error_handling.NGPGenericErrorResponse
import com.ralrivio.ngp.core_network.client.error_handling.toDomain
import retrofit2.HttpException

class RatingExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? {
        // OkHttp's string() consumes the body stream, so the error body can be read only once per
        // response.
        val errorBody = httpException.response()?.errorBody()?.string()
        // Yields null when there is no body, when parsing throws, or when parsing gives null,
        // because runCatching swallows the failure.
        return errorBody?.let { runCatching { provideMoshi().adapter(NGPGenericErrorResponse::class.java).fromJson(it) }.getOrNull() }?.toDomain()
    }
}
