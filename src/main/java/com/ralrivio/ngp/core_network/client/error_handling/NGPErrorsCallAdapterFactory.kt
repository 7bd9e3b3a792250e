/*
 * Call adapter factory that Retrofit consults for each service method. It claims only methods
 * returning a parameterized Call<T>, returning null for everything else so Retrofit tries the next
 * factory. It pairs the adapter Retrofit would otherwise use with Moshi in an
 * NGPErrorsCallAdapter.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.squareup.moshi.Moshi
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NGPErrorsCallAdapterFactory(private val moshi: Moshi) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, Call<*>>? {
        if (Call::class.java != CallAdapter.Factory.getRawType(returnType)) {
            return null
        }

        if (returnType !is ParameterizedType || returnType.actualTypeArguments.size != 1) {
            return null
        }

        // nextCallAdapter skips this factory in the lookup, so it cannot hand back this factory's
        // own adapter again.
        val delegateAdapter: CallAdapter<*, *>? =
            retrofit.nextCallAdapter(this, returnType, annotations)

        return NGPErrorsCallAdapter(moshi, delegateAdapter as CallAdapter<Any, Call<*>>)
    }

    companion object {
        fun create(moshi: Moshi): NGPErrorsCallAdapterFactory {
            return NGPErrorsCallAdapterFactory(moshi)
        }
    }
}
