/*
 * Holds one shared Moshi instance and reified helpers that fetch its adapters by the caller's type
 * to parse and write JSON.
 */
package com.ralrivio.core.utils

import com.ralrivio.core.di.provideMoshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber
import java.lang.reflect.ParameterizedType

@JvmField val moshi: Moshi = provideMoshi()


internal inline fun <reified T> fromJson(json: String): T? {
    Timber.d("FromJson : $json")
    return moshi.adapter(T::class.java).fromJson(json)
}


inline fun <reified T> getMoshiAdapterForList(
): JsonAdapter<List<T>> {
    // Keeps the element type, so Moshi picks the adapter for T rather than a raw List.
    val type: ParameterizedType =
        Types.newParameterizedType(List::class.java, T::class.java)
    return moshi.adapter<List<T>>(type)
}

inline fun <reified T> T.toJson() : String{
    return (moshi.adapter(T::class.java)).toJson(this)
}

fun getMoshi(): Moshi = moshi
