/*
 * Wraps a Retrofit Call so that asynchronous failures go through a shared handler rather than
 * straight to the caller's callback. enqueue passes successful responses on unchanged. Non-2xx
 * responses become an HttpException and, like transport failures, go with the original callback to
 * onFailureHandler, which decides what the callback sees. execute, cancel and the state queries go
 * directly to the delegate, so synchronous calls skip this handling.
 */
package com.ralrivio.core.data.client

import com.ralrivio.core.network.interceptor.replaceEmptyIfNull
import com.ralrivio.core.network.interceptor.truncate
import com.squareup.moshi.Moshi
import okhttp3.logging.internal.isProbablyUtf8
import okio.Buffer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class CallWithErrorHandling(
    private val moshi: Moshi,
    private val delegate: Call<Any>,
    private val onFailureHandler: (Callback<Any>, Call<Any>, Throwable) -> Unit
) : Call<Any> {
    /**
     * Clones the delegate so the copy can run again with the same handler.
     */
    override fun clone(): CallWithErrorHandling {
        return CallWithErrorHandling(moshi, delegate.clone(), onFailureHandler)
    }

    /**
     * Returns the request URL and a body preview capped at 1024 characters. The body is decoded
     * with the content type's charset, or UTF-8 if none is given. A body that does not look like
     * UTF-8 is replaced by the request's toString.
     */
    private fun getUrlAndBodyFromRequest(call: Call<Any>): Pair<String, String> {
        val buffer = Buffer()
        call.request().body?.writeTo(buffer)

        val charset: Charset = call.request().body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val body: String

        if (buffer.isProbablyUtf8()) {
            body = buffer.readString(charset).replaceEmptyIfNull().truncate(1024)
        } else { //request is not UTF-8
            body = call.request().toString().replaceEmptyIfNull().truncate(1024)
        }

        return Pair(call.request().url.toString(), body)
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    callback.onResponse(call, response)
                } else {
                    // Without this step, a 4xx or 5xx response would reach the callback as an
                    // ordinary response.
                    onFailureHandler(callback, call, HttpException(response))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                val (urlBaseMask, body) = getUrlAndBodyFromRequest(call)
                onFailureHandler(callback, call, t)
            }
        })
    }

    override fun execute(): Response<Any> {
        return delegate.execute()
    }

    override fun isCanceled() = delegate.isCanceled

    override fun isExecuted() = delegate.isExecuted

    override fun request() = delegate.request()

    override fun timeout() = delegate.timeout()
}
