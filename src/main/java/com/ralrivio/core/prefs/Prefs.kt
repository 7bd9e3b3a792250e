package com.ralrivio.core.prefs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import timber.log.Timber

/**
 * Returns null for null input or any parse failure; the failure is logged, never thrown.
 */
inline fun <reified Type : Any> Moshi.fromJson(data: String?): Type? {
    return try {
        data?.let {
            // Lenient mode accepts non-strict JSON such as unquoted names.
            val jsonAdapter: JsonAdapter<Type> = adapter(Type::class.java).lenient()
            jsonAdapter.fromJson(it)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }
}

inline fun <reified Type : Any> Moshi.toJson(data: Type): String {
    val jsonAdapter: JsonAdapter<Type> = adapter(Type::class.java)
    return jsonAdapter.toJson(data)
}
