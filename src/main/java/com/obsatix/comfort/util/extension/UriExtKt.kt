@file:JvmName("UriExtKt")

package com.obsatix.comfort.util.extension

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal fun Uri.findQueryValue(key: String): String? {
    val queries = toString().split('?', '&')
    return queries.firstOrNull { it.startsWith("$key=") }?.substringAfter("$key=")
}

/**
 * Retrieves a query parameter from a [Uri], falling back to scanning the raw URI string
 * when [Uri.getQueryParameter] finds none.
 *
 * @param key The query parameter key to retrieve.
 * @return The value of the query parameter, or null if not found or on error.
 */
internal fun Uri.getQueryParameterSafe(key: String): String? {
    return try {
        this.getQueryParameter(key) ?: this.findQueryValue(key)
    } catch (e: Exception) {
        Timber.d("${e.message}, Uri: $this")
        FirebaseCrashlytics.getInstance().log("${e.message}, Uri: $this")
        null
    }
}
