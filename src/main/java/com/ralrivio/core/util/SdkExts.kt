/*
 * Reads a typed Serializable from a Bundle, using the class-checked call on Android 13 and later.
 */
package com.ralrivio.core.util

import android.os.Build
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Serializable> Bundle.getSerializableCompact(key: String): T? =
    if (isAndroid13AtLeast()) {
        getSerializable(key, T::class.java)
    } else {
        // A stored value of another type yields null through the safe cast rather than throwing.
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }

/**
 * If it's Android 13 or newer.
 */
fun isAndroid13AtLeast(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
