/*
 * Turns failures of Retrofit calls into domain exceptions. provideNgpErrorsCallAdapter builds a
 * factory whose failure callback sends the throwable through mapToDomainException, together with
 * the call's HttpExceptionMapper. NGPErrorsCallAdapter wraps each call in NGPCallWithErrorHandling
 * before the delegate adapter sees it. mapToDomainException sorts throwables in order: timeouts,
 * then other IO errors, then HTTP status codes, and finally anything else as UnexpectedException.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.ralrivio.core.data.client.ErrorsCallAdapterFactory
import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.data.client.NoSuchEndPointException
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.core.data.client.TimeoutException
import com.ralrivio.core.data.client.UnexpectedException
import com.ralrivio.core.data.client.toExceptionMapper
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException

/**
 * Maps remote exceptions to DomainExceptions by using data received in the http response.
 * @param moshi Moshi instance to use for parsing error response
 */
fun provideNgpErrorsCallAdapter(moshi: Moshi) = ErrorsCallAdapterFactory.create(moshi) { callback, call, remoteException ->
    callback.onFailure(
        call,
        mapToDomainException(moshi, remoteException, call.toExceptionMapper)
    )
}

internal fun mapToDomainException(
    moshi: Moshi,
    remoteException: Throwable,
    httpExceptionsMapper: HttpExceptionMapper? = null
): Exception {
     // SocketTimeoutException is itself an IOException, so its branch must stay above the
     // IOException branch, or timeouts would become NoInternetException.
     return when (remoteException) {
        is SocketTimeoutException -> TimeoutException()
        is UnknownHostException, is IOException -> NoInternetException()
        is HttpException -> {
            when (remoteException.code()) {
                // A 401 always yields SessionExpireException; the mapper is never consulted for
                // it.
                401 -> SessionExpireException("Your session has timed out. Please login again.")
                // For a 404 the mapper is tried first; if there is no mapper or it returns null,
                // the result is NoSuchEndPointException with the HttpException message, or an
                // empty string.
                404 -> httpExceptionsMapper?.map(remoteException)
                    ?: NoSuchEndPointException(remoteException.message ?: "")

                else -> {
                    // For any other status the order is the mapper result, then the parsed body,
                    // then a blank NGPApiError. In the last two cases isServerError follows the
                    // status, for example 503 gives true and 422 gives false.
                    httpExceptionsMapper?.map(remoteException)
                        ?: remoteException.response()
                            ?.errorBody()
                            ?.let {
                                // Reading the body with string() consumes it. A parse failure, an
                                // IO failure or a missing "error" object ends up as null, so the
                                // blank fallback is used.
                                try {
                                    moshi.adapter(NGPGenericErrorResponse::class.java)
                                        .fromJson(it.string())?.toDomain()
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            ?.copy(isServerError = remoteException.code() >= 500)
                        ?: NGPApiError().copy(isServerError = remoteException.code() >= 500)
                }
            }
        }
        else -> UnexpectedException(remoteException)
    }
}

/**
 * Wraps each call in [NGPCallWithErrorHandling] before the delegate adapter sees it, so failures
 * reach the caller as domain exceptions.
 */
class NGPErrorsCallAdapter(
    private val moshi: Moshi,
    private val delegateAdapter: CallAdapter<Any, Call<*>>,
) : CallAdapter<Any, Call<*>> {
    /**
     * The wrapping happens before the delegate adapts the call, so whatever the delegate returns
     * already carries domain exceptions.
     */
    override fun adapt(call: Call<Any>): Call<*> = delegateAdapter.adapt(NGPCallWithErrorHandling(moshi, call))

    override fun responseType(): Type = delegateAdapter.responseType()
}
