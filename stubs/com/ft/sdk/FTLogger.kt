// Stand-in for the logger of the Guance/FT mobile SDK (com.ft.sdk), which no registry serves.
// Only the calls the app makes; logs go to logcat only.
package com.ft.sdk

import android.util.Log
import com.ft.sdk.garble.bean.Status

class FTLogger private constructor() {
    fun logBackground(content: String, status: Status, property: Map<String, Any?>? = null) {
        Log.println(if (status <= Status.ERROR) Log.ERROR else Log.INFO, "FTLogger", "$content $property")
    }

    companion object {
        private val instance = FTLogger()

        @JvmStatic
        fun getInstance(): FTLogger = instance
    }
}
