/*
 * Retrofit CallAdapter.Factory that wraps the adapter Retrofit would otherwise pick for a Call<T>
 * method in an ErrorsCallAdapter, passing along the Moshi instance and the failure callback.
 */
package com.ralrivio.core.data.client

import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Retrofit

/**
 * Factory that creates [ErrorsCallAdapter] instances for [Call] return types.
 */
class ErrorsCallAdapterFactory(
    private val moshi: Moshi,
    private val onFailureHandler: (Callback<Any>, Call<Any>, Throwable) -> Unit
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, Call<*>>? {
        // Returning null tells Retrofit this factory declines the type, so other return types and
        // a raw Call go to later factories.
        if (Call::class.java != getRawType(returnType) || returnType !is ParameterizedType) {
            return null
        }
        val typeParams = returnType.actualTypeArguments
        if (typeParams.size != 1) {
            return null
        }
        // nextCallAdapter searches only the factories after this one, so this factory never
        // becomes its own delegate.
        val mainCallAdapter = retrofit.nextCallAdapter(this, returnType, annotations)
        // The delegate's type arguments are unknown here, so the cast cannot be checked.
        @Suppress("UNCHECKED_CAST")
        return ErrorsCallAdapter(
            moshi,
            mainCallAdapter as CallAdapter<Any, Call<*>>,
            onFailureHandler
        )
    }

    companion object {
        /**
         * Same as calling the constructor with named arguments.
         */
        fun create(
            moshi: Moshi,
            onFailureHandler: (Callback<Any>, Call<Any>, Throwable) -> Unit
        ): ErrorsCallAdapterFactory {
            return ErrorsCallAdapterFactory(
                moshi = moshi,
                onFailureHandler = onFailureHandler
            )
        }
    }
}
