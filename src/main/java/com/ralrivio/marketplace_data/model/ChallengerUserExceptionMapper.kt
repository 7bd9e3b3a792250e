/*
 * Turns an HTTP failure into a ChallengerUserException by parsing the error body as
 * ChallengerUserErrorResponse and mapping its error field. A missing body, a failed parse or an
 * absent error field all give an exception with a null error, never a throw.
 */
package com.ralrivio.marketplace_data.model

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi as createMoshi
import com.ralrivio.marketplace_data.repository.questdetails.ChallengerUserErrorResponse
import retrofit2.HttpException
import unnamed.ChallengerUserErrorMapper

internal class ChallengerUserExceptionMapper(
  arguments: List<String>
) : HttpExceptionMapper(arguments) {
  override fun map(httpException: HttpException): Exception {
    // string() consumes the response body, so it cannot be read again after this mapper.
    val error = httpException.response()?.errorBody()?.string()?.let { rawError ->
      val errorResponse = runCatching {
        createMoshi().adapter(ChallengerUserErrorResponse::class.java).fromJson(rawError)
      }.getOrNull()
      errorResponse?.error?.let { error -> ChallengerUserErrorMapper.toChallengerUserError(error) }
    }
    return ChallengerUserException(error)
  }
}
