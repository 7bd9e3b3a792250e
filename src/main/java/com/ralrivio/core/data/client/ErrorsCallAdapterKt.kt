/*
 * Turns failures from Retrofit calls into the app's own exception types. mapToDomainException
 * sorts network errors by their class and HTTP errors by status code. For HTTP errors it first
 * offers the failure to an optional HttpExceptionMapper, and for 400, 500 and 502 it falls back to
 * parsing the error body with Moshi into one of two response shapes. toExceptionMapper builds that
 * mapper for each call from an ExceptionsMapper annotation on the service method, and
 * provideLegacyErrorsCallAdapter joins both into an ErrorsCallAdapterFactory.
 */
@file:JvmName("ErrorsCallAdapterKt")

package com.ralrivio.core.data.client

import com.ralrivio.core.model.global.GenericApiErrorResponse
import com.ralrivio.core.model.global.GenericApiErrorResponseV2
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Invocation

import timber.log.Timber

const val CODE_WEB_SERVICE_VIRTA_NOT_REG = "1001"
/**
 * Status code that mapToDomainException treats as an expired session.
 */
const val ERROR_HTTP_CODE = 401

@Suppress("LongMethod")
internal fun mapToDomainException(
    moshi: Moshi,
    remoteException: Throwable,
    httpExceptionsMapper: HttpExceptionMapper? = null,
    shouldHandleSessionExpireSeparately: Boolean
): Exception {
    // Branch order matters: SocketTimeoutException and UnknownHostException are both IOExceptions,
    // so the timeout check must come first or a timeout would be reported as no internet.
    return when (remoteException) {
        is SocketTimeoutException -> TimeoutException()

        is UnknownHostException, is IOException -> NoInternetException()

        is HttpException -> when (remoteException.code()) {
            // The mapper is asked only when the flag is set and a mapper exists; if it returns
            // null, the result is still a session expiry.
            ERROR_HTTP_CODE -> if (shouldHandleSessionExpireSeparately && httpExceptionsMapper != null) {
                httpExceptionsMapper.map(remoteException)
                    ?: SessionExpireException(message = "Your session has timed out. Please login again.")
            } else {
                SessionExpireException(message = "Your session has timed out. Please login again.")
            }

            // For 404 and 409 the mapper wins; otherwise the HttpException message is used, or an
            // empty string when it has none.
            404, 409 -> httpExceptionsMapper?.map(remoteException)
                ?: NoSuchEndPointException(remoteException.message ?: "")

            400, 500, 502 -> {
                val mapException = httpExceptionsMapper?.map(remoteException)
                if (mapException != null) {
                    mapException
                } else {
                    // With no error body there is nothing to parse, so the result is a Generic
                    // error.
                    val response = remoteException.response()?.errorBody()
                    val statusCode = remoteException.code()
                    if (response != null) {
                        // The body text is read once here and reused by both parse attempts and
                        // the fallback errors.
                        val errorResponse = response.string()
                        var payload: Any? = null
                        // Any exception from the first shape falls through to the V2 shape rather
                        // than failing at once.
                        try {
                            payload =
                                moshi.adapter(GenericApiErrorResponse::class.java)
                                    .fromJson(errorResponse)
                        } catch (e: Exception) {
                            // If the V2 parse throws JsonDataException, the raw body and status
                            // code go into a Generic error. Malformed JSON in Moshi throws an
                            // IOException subtype, so it yields a Generic error without the body.
                            // Any other exception type propagates.
                            try {
                                payload =
                                    moshi.adapter(GenericApiErrorResponseV2::class.java)
                                        .fromJson(errorResponse)
                            } catch (exception: JsonDataException) {
                                Timber.e(exception)
                                return ApiErrorException(
                                    ApiErrorType.Generic,
                                    errorResponse,
                                    statusCode,
                                    stacktrace = exception.getStackTraceAsString()
                                )
                            } catch (exception: IOException) {
                                Timber.e(exception)
                                return ApiErrorException(
                                    ApiErrorType.Generic,
                                    stacktrace = exception.getStackTraceAsString()
                                )
                            }
                        }
                        try {
                            // fromJson returns null for a JSON null literal, which gives a Generic
                            // error.
                            when (payload) {
                                null -> ApiErrorException(ApiErrorType.Generic)
                                else -> {
                                    // Both response shapes expose an error field, so each is
                                    // reduced to that one value.
                                    val errorResponseV2 = when (payload) {
                                        is GenericApiErrorResponseV2 -> payload.error
                                        is GenericApiErrorResponse -> payload.error
                                        else -> null
                                    }
                                    val errMessage = errorResponseV2?.message
                                    // Example: a 400 whose body has error.code "HttpError" becomes
                                    // ThirdPartyErrorException with error.data. Any other code, or
                                    // no error field, becomes an Alert that keeps the message and
                                    // status 400.
                                    if (errorResponseV2?.code == "HttpError") {
                                        ThirdPartyErrorException(
                                            errors = errorResponseV2.data,
                                            message = errMessage
                                        )
                                    } else {
                                        ApiErrorException(
                                            ApiErrorType.Alert,
                                            message = errMessage,
                                            statusCode = statusCode
                                        )
                                    }
                                }
                            }
                        } catch (exception: JsonDataException) {
                            Timber.e(exception)
                            ApiErrorException(
                                ApiErrorType.Generic,
                                message = errorResponse,
                                statusCode = statusCode,
                                stacktrace = exception.getStackTraceAsString()
                            )
                        } catch (exception: IOException) {
                            Timber.e(exception)
                            ApiErrorException(
                                ApiErrorType.Generic,
                                stacktrace = exception.getStackTraceAsString()
                            )
                        }
                    } else {
                        ApiErrorException(ApiErrorType.Generic)
                    }
                }
            }

            else -> httpExceptionsMapper?.map(remoteException) ?: ApiErrorException(ApiErrorType.Generic)
        }

        else -> UnexpectedException(remoteException)
    }
}

/**
 * Instantiates the [HttpExceptionMapper] declared by the [ExceptionsMapper] annotation
 * of the called service method, passing the call arguments to its first constructor.
 */
val Call<Any>.toExceptionMapper: HttpExceptionMapper?
    get() {
        // Retrofit tags each request with an Invocation that holds the service method and its
        // arguments.
        val invocation = request().tag(Invocation::class.java)
        val mapperAnnotation = invocation?.method()?.getAnnotation(ExceptionsMapper::class.java)
        return try {
            // The argument list is passed as a single constructor argument. When the annotation is
            // absent the chain yields null and the non-null cast throws. The catch turns that, and
            // any constructor mismatch, into null.
            mapperAnnotation?.value?.java?.constructors
                ?.firstOrNull()
                ?.newInstance(invocation?.arguments()) as HttpExceptionMapper
        } catch (e: Exception) {
            null
        }
    }

/**
 * Passes false, so with this adapter a 401 always becomes a session expiry and the mapper is never
 * asked about it.
 */
fun provideLegacyErrorsCallAdapter(moshi: Moshi): ErrorsCallAdapterFactory {
    return ErrorsCallAdapterFactory.create(moshi) { callback, call, throwable ->
        callback.onFailure(call, mapToDomainException(moshi, throwable, call.toExceptionMapper, false))
    }
}
