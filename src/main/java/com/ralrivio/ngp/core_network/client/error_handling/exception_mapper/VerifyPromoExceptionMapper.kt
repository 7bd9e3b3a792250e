package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.ngp.core_network.client.error_handling.NGPGenericErrorResponse
import com.ralrivio.ngp.core_network.client.error_handling.toDomain
import com.squareup.moshi.Moshi

import retrofit2.HttpException

class VerifyPromoExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? {
        return httpException.response()?.errorBody()?.let { errorBody ->
            val errorContent = errorBody.string()
            val moshi: Moshi = provideMoshi()
            runCatching {
                moshi.adapter(NGPGenericErrorResponse::class.java)
                    .fromJson(errorContent)
            }.getOrNull()?.run {
                toDomain()
            }
        }
    }

}
