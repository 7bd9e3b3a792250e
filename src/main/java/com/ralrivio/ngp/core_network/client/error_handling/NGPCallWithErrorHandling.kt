/*
 * Wraps a Retrofit call so that asynchronous failures reach the caller as domain exceptions.
 * enqueue wraps the caller's callback, and both transport failures and non-2xx responses go
 * through mapExceptionOfCall. That function looks for an ExceptionsMapper annotation on the
 * invoked service method and passes the resulting mapper, or null, to mapToDomainException.
 * Successful responses pass through unchanged, so callers see errors only in onFailure. Members
 * other than enqueue and clone are forwarded to the delegate through the delegation clause.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.network.interceptor.replaceEmptyIfNull
import com.ralrivio.core.network.interceptor.truncate
import com.squareup.moshi.Moshi

import okio.Buffer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import timber.log.Timber

import java.lang.reflect.Method
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8

/**
 * Maps failed calls and unsuccessful responses to domain exceptions.
 */
class NGPCallWithErrorHandling(
    private val moshi: Moshi,
    private val delegate: Call<Any>,
) : Call<Any> by delegate {

    /**
     * Builds the url and request body for the failure log. A body that does not look like UTF-8
     * text is replaced by the request's toString, and the result is passed through truncate(1024).
     */
    private fun Call<Any>.getUrlAndBodyFromRequest(): Pair<String, String> {
        val buffer = Buffer().also {
            this.request().body?.writeTo(it)
        }
        val charset: Charset = this.request().body?.contentType()?.charset(UTF_8) ?: UTF_8
        val requestBody = if (buffer.isProbablyUtf8()) {
            buffer.readString(charset)
        } else {
            this.request().toString()
        }.replaceEmptyIfNull()

        return Pair(
            this.request().url.toString(),
            requestBody.truncate(1024)
        )
    }

    private fun mapExceptionOfCall(
        moshi: Moshi,
        call: Call<Any>,
        e: Throwable
    ): Exception {
        var networkErrorMapper: HttpExceptionMapper? = null
        // Retrofit tags a request with an Invocation holding the service method and its arguments;
        // without that tag no mapper is looked up and the default rules apply.
        val invocation = call.request().tag(Invocation::class.java)
        invocation?.let {
            val method: Method = it.method()
            method.getAnnotation(ExceptionsMapper::class.java)?.let {
                try {
                    // Calls the first public constructor of the annotated mapper class with the
                    // invocation's argument list. Any failure, including a class with no public
                    // constructor, which makes the cast of null throw, leaves the mapper null.
                    networkErrorMapper =
                        (it.value.java.constructors.firstOrNull()?.newInstance(invocation.arguments()) as HttpExceptionMapper)
                } catch (exception: Exception) {
                    // Without a usable mapper the exception is mapped by the default rules
                }
            }
        }

        return mapToDomainException(
            moshi = moshi,
            remoteException = e,
            httpExceptionsMapper = networkErrorMapper
        )
    }

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                val (url, requestBody) = call.getUrlAndBodyFromRequest()
                val domainException = mapExceptionOfCall(
                    moshi = moshi,
                    call = call,
                    e = t
                )

                Timber.d(
                    """[NetworkLog] url: $url ; requestBody: $requestBody ; message = ${t.message}"""
                )
                callback.onFailure(call, domainException)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    callback.onResponse(call, response)
                } else {
                    // Wrapping the error response in HttpException lets non-2xx responses go
                    // through the same mapping function as transport failures.
                    val exception = HttpException(response)
                    val domainException = mapExceptionOfCall(
                        moshi = moshi,
                        call = call,
                        e = exception
                    )

                    callback.onFailure(call, domainException)
                }
            }
        })
    }

    /**
     * Without this override the delegation would return the delegate's bare clone, and cloned
     * calls would lose the error mapping.
     */
    override fun clone(): NGPCallWithErrorHandling {
        return NGPCallWithErrorHandling(moshi, delegate.clone())
    }
}
