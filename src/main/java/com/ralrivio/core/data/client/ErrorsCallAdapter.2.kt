/*
 * Turns a failed call's Throwable into one of this client's domain exceptions. Network failures
 * are sorted by exception type and HttpExceptions by status code. For most status codes an
 * optional per-call HttpExceptionMapper is asked first, and the built-in exception is used when
 * the mapper is absent or returns null. For 400, 500 and 502 the error body is parsed as JSON into
 * one of two response shapes, then turned into an ApiErrorException or a ThirdPartyErrorException.
 */
package com.ralrivio.core.data.client

import com.ralrivio.core.model.global.GenericApiErrorResponse
import com.ralrivio.core.model.global.GenericApiErrorResponseV2
import com.ralrivio.core.model.global.GenericErrorV2
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Invocation
import timber.log.Timber

/**
 * Error code that VirtaErrorException.default() uses.
 */
internal const val CODE_WEB_SERVICE_VIRTA_NOT_REG = "1001"
/**
 * Equals 401, the status that the mapping below turns into SessionExpireException.
 */
const val ERROR_HTTP_CODE = HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Maps returned [Throwable] to domain [Exception]
 *
 * Generic HTTP exceptions mapping could be found below.
 * These mapping to be shared by all API calls.
 */
private fun mapToDomainException(
    moshi: Moshi,
    remoteException: Throwable,
    httpExceptionsMapper: HttpExceptionMapper? = null,
    shouldHandleSessionExpireSeparately: Boolean
): Exception {
    // Branch order matters: SocketTimeoutException and UnknownHostException are both IOExceptions,
    // so the timeout case must come first or it would become NoInternetException.
    return when (remoteException) {
        is SocketTimeoutException -> {
            TimeoutException()
        }

        is UnknownHostException, is IOException -> {
            NoInternetException()
        }

        is HttpException -> {
            // This inner when returns straight from the function, so each branch's value is the
            // final result.
            return when (remoteException.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    // With the flag set, a mapper result wins and SessionExpireException is only
                    // the fallback; without the flag the mapper is never asked about a 401.
                    if (shouldHandleSessionExpireSeparately) {
                        httpExceptionsMapper?.map(remoteException) ?: SessionExpireException("Your session has timed out. Please login again.")
                    } else {
                        SessionExpireException("Your session has timed out. Please login again.")
                    }
                }

                HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_CONFLICT -> {

                    // A null HttpException message becomes an empty string here.
                    httpExceptionsMapper?.map(remoteException) ?: NoSuchEndPointException(
                        remoteException.message ?: ""
                    )

                }

                HttpURLConnection.HTTP_BAD_REQUEST,
                HttpURLConnection.HTTP_INTERNAL_ERROR,
                HttpURLConnection.HTTP_BAD_GATEWAY -> {
                    // The return statements inside run leave mapToDomainException itself, not just
                    // the lambda.
                    return httpExceptionsMapper?.map(remoteException) ?: run {
                        // Any null along this chain, such as no response or no error body, ends in
                        // a bare Generic ApiErrorException.
                        val errorBody = remoteException
                            .response()
                            ?.errorBody()
                            ?.string()
                            ?: return ApiErrorException(apiErrorType = ApiErrorType.Generic)
                        try {
                            val genericApiError =
                                try {
                                    // Any exception from the first shape falls through to the
                                    // second shape; only failures from the second parse can reach
                                    // the outer catch blocks.
                                    moshi.adapter(GenericApiErrorResponse::class.java).fromJson(errorBody)
                                } catch (e: Exception) {
                                    moshi.adapter(GenericApiErrorResponseV2::class.java).fromJson(errorBody)
                                } ?: return ApiErrorException(apiErrorType = ApiErrorType.Generic)
                            // Both response shapes expose error as GenericErrorV2, so one nullable
                            // value feeds the check below.
                            val error: GenericErrorV2? = when (genericApiError) {
                                is GenericApiErrorResponseV2 -> genericApiError.error
                                is GenericApiErrorResponse -> genericApiError.error
                                else -> null
                            }
                            // Example: a 502 body whose error.code is HttpError becomes
                            // ThirdPartyErrorException, while a 400 with any other code becomes an
                            // Alert carrying error.message and code 400.
                            if (error?.code == "HttpError") {
                                ThirdPartyErrorException(error.data, error.message)
                            } else {
                                ApiErrorException(
                                    apiErrorType = ApiErrorType.Alert,
                                    message = error?.message,
                                    code = remoteException.code()
                                )
                            }
                        } catch (jsonDataException: JsonDataException) {
                            // The raw body is kept as the message when the JSON does not fit the
                            // second shape.
                            ApiErrorException(
                                apiErrorType = ApiErrorType.Generic,
                                message = errorBody,
                                code = remoteException.code()
                            ).also {
                                Timber.e(jsonDataException)
                                it.stacktrace = jsonDataException.stackTraceToString()
                            }
                        } catch (ioException: IOException) {
                            // Reached when Moshi cannot read the body as JSON at all, for example
                            // malformed text.
                            ApiErrorException(apiErrorType = ApiErrorType.Generic).also {
                                Timber.e(ioException)
                                it.stacktrace = ioException.stackTraceToString()
                            }
                        }
                    }
                }

                else -> {
                    // Any other status, for example 403, gets the mapper's result or else a
                    // Generic ApiErrorException.
                    httpExceptionsMapper?.map(remoteException) ?: ApiErrorException(
                        apiErrorType = ApiErrorType.Generic
                    )
                }
            }
        }

        else -> UnexpectedException(remoteException)
    }
}
