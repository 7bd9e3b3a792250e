// Stand-in for the log helper of the Guance/FT mobile SDK (com.ft.sdk), which no registry serves.
// Writes to android.util.Log.
package com.ft.sdk.garble.utils

import android.util.Log

object LogUtils {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun getStackTraceString(t: Throwable): String = Log.getStackTraceString(t)
}
