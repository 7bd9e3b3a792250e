// Stand-in for the Guance (FT) SDK's custom logger (ft-sdk, not served): logBackground drops the record.
package com.ft.sdk

import com.ft.sdk.garble.bean.Status

class FTLogger private constructor() {
    fun logBackground(content: String, status: Status) = Unit

    companion object {
        private val INSTANCE = FTLogger()

        @JvmStatic
        fun getInstance(): FTLogger = INSTANCE
    }
}
