// Stand-in for the logger of the Guance/FT mobile SDK (com.ft.sdk), which no registry serves.
// Only the calls the app makes; logs go nowhere.
package com.ft.sdk

import com.ft.sdk.garble.bean.Status

class FTLogger private constructor() {
    fun logBackground(content: String, status: Status, property: HashMap<String, Any>? = null) {}

    companion object {
        private val instance = FTLogger()

        @JvmStatic
        fun getInstance(): FTLogger = instance
    }
}
