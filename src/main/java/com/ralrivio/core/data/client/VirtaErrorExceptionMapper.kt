/*
 * Converts a Retrofit HttpException into an app-level exception. For 4xx and 5xx responses it
 * reads the error body as JSON into GenericApiErrorResponse, using a Moshi instance shared through
 * the companion object. It then picks the exception from error.code: SessionExpireException for
 * authentication failures and VirtaErrorException otherwise. Any other status, a missing body or
 * an unparsable body ends in a generic "500" VirtaErrorException.
 */
package com.ralrivio.core.data.client

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.model.global.GenericApiErrorResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

/**
 *
 * Wrap the RetrofitException into Virta Defined Error Exception
 *
 */
class VirtaErrorExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {

    override fun map(httpException: HttpException): Exception {
        Timber.d("401Handler" + ": " + "execute need to refresh token")
        // Integer division groups statuses by class: 404 / 100 = 4 and 503 / 100 = 5, while 2xx
        // and 3xx skip parsing and reach the final return.
        when (httpException.code() / 100) {
            4, 5 -> {
                // Error
                httpException.response()?.errorBody()?.string()?.let { json ->
                    val errorResponse: GenericApiErrorResponse? = try {
                        // An IOException or JsonDataException while parsing returns from map at
                        // once with a "500" error, so malformed bodies never reach the error.code
                        // checks.
                        moshi
                            .adapter<GenericApiErrorResponse>(GenericApiErrorResponse::class.java)
                            .fromJson(json)
                    } catch (e: IOException) {
                        return VirtaErrorException("500", "Something went wrong.\nPlease try again.")
                    } catch (e: JsonDataException) {
                        return VirtaErrorException("500", "Something went wrong.\nPlease try again.")
                    }

                    // A body that parses to null maps to VirtaErrorException.default() rather than
                    // the "500" fallback.
                    if (errorResponse == null) {
                        return VirtaErrorException.default()
                    }
                    val errorCode = errorResponse.error?.code
                    // toString on a nullable value turns a missing status_code into the text
                    // "null", while a numeric 401 becomes "401" for the comparison below.
                    val statusCode: String = errorResponse.error?.data?.status_code.toString()

                    Timber.d("$errorCode :: $errorResponse")

                    // For "HttpError" the nested status code decides the result: status_code 401
                    // gives session expiry, and 403 with no message gives
                    // VirtaErrorException("403", generic text).
                    if (errorCode == "HttpError") {
                        val errorMessage = errorResponse.error?.message
                        if (statusCode == "401") {
                            return SessionExpireException(errorMessage)
                        } else {
                            return when (errorMessage) {
                                null -> VirtaErrorException(
                                    errorCode = statusCode,
                                    message = "Something went wrong.\nPlease try again"
                                )
                                else -> VirtaErrorException(
                                    errorCode = statusCode,
                                    message = errorMessage
                                )
                            }
                        }
                    } else if ((errorCode == "NotAuthenticated") || errorCode == VirtaErrorClassName.NotAuthenticated.alternateName) {
                        // Both spellings of NotAuthenticated end the session, with a timeout
                        // message used when the server sends none.
                        val errorMessage = errorResponse.error?.message ?: "Your session has timed out. Please login again."
                        return SessionExpireException(errorMessage)
                    } else if (errorCode == "WebserviceVirtaThrows") {
                        return VirtaErrorException(
                            errorCode = statusCode,
                            message = errorResponse.error?.message ?: "Something went wrong.\nPlease try again"
                        )
                    } else if (errorCode == "WebserviceVirtaNotRegistered") {
                        // This case carries the fixed code "1001" instead of the server status
                        // code.
                        return VirtaErrorException(
                            errorCode = "1001",
                            message = errorResponse.error?.message ?: "Something went wrong.\nPlease try again"
                        )
                    } else {
                        // Any other error code keeps the server status code and message.
                        return VirtaErrorException(
                            errorCode = statusCode,
                            message = errorResponse.error?.message ?: "Something went wrong.\nPlease try again"
                        )
                    }
                }
            }
        }
        // Reached for statuses outside 4xx and 5xx, and when the response or its error body is
        // null.
        return VirtaErrorException("500", "Something went wrong.\nPlease try again.")
    }

    companion object {
        val moshi: Moshi = provideMoshi()
    }
}
