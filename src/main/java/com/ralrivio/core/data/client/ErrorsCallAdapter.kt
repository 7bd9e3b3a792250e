/*
 * Retrofit call adapter that wraps each call in CallWithErrorHandling before passing it to another
 * adapter. The delegate adapter's return type and response type stay the same, while enqueued
 * failures reach onFailureHandler.
 */
package com.ralrivio.core.data.client

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback

class ErrorsCallAdapter(
    private val moshi: Moshi,
    private val delegateAdapter: CallAdapter<Any, Call<*>>,
    private val onFailureHandler: (Callback<Any>, Call<Any>, Throwable) -> Unit
) : CallAdapter<Any, Call<*>> {

    override fun adapt(call: Call<Any>): Call<*> {
        val delegateCall: Call<Any> = CallWithErrorHandling(moshi, call, onFailureHandler)

        return delegateAdapter.adapt(delegateCall)
    }

    override fun responseType(): Type = delegateAdapter.responseType()
}
