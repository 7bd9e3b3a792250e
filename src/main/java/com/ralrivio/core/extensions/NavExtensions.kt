/*
 * Navigates with one optional Parcelable packed under the bundle key "key", logging any navigation
 * exception instead of throwing it, and flattens a nullable Bundle into a map.
 */
package com.ralrivio.core.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import timber.log.Timber

fun NavController.navigate(@IdRes resId: Int, key: Parcelable? = null, navOptions: NavOptions? = null) {
    // A null key passes null args, not an empty bundle.
    val args = key?.let { bundleOf("key" to it) }
    try {
        this.navigate(resId, args, navOptions)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Bundle?.toMap(): Map<String, Any?> {
    // A null receiver returns an empty map early.
    return (this ?: return mapOf()).let { bundle ->
        hashMapOf<String, Any?>()
            .apply {
                bundle.keySet().forEach { key -> put(key, bundle.get(key)) }
            }
    }
}
