// Stand-in for the FT (Guance) SDK's internal logger (com.ft.sdk, not served): writes to logcat.
package com.ft.sdk.garble.utils

import android.util.Log

object TrackLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
