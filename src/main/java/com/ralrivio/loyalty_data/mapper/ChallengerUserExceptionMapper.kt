/*
 * Turns a retrofit HttpException into a ChallengerUserException. It parses the error body as
 * ChallengerUserErrorResponse and converts the contained error to its domain model. Every path
 * returns a ChallengerUserException, and a missing or unparsable body leaves its error as null.
 */
package com.ralrivio.loyalty_data.mapper

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.loyalty_data.questdetails.ChallengerUserErrorResponse
import com.ralrivio.loyalty_data.questdetails.toModel

import retrofit2.HttpException

class ChallengerUserExceptionMapper(
    arguments: List<String>
) : HttpExceptionMapper(arguments) {

    override fun map(httpException: HttpException): Exception {
        // string() consumes the body, so it can be read only once.
        val errorBody = httpException.response()?.errorBody()?.string()
            ?: return ChallengerUserException()

        val adapter = provideMoshi()
            .adapter(ChallengerUserErrorResponse::class.java)

        // Malformed JSON, like a JSON null body, leaves the error as null.
        val response = runCatching { adapter.fromJson(errorBody) }.getOrNull()

        val domainError = response?.error?.toModel()

        return ChallengerUserException(domainError)
    }
}
