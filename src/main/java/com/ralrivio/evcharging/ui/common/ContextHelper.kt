package com.ralrivio.evcharging.ui.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity behind a (possibly wrapped) context, as Compose's LocalContext may wrap it. */
object ContextHelper {
    fun unwrap(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
