// Stand-in for Huawei's HMS base SDK (com.huawei.hms:base), not served by Maven Central. Reports HMS
// Core as missing, as on a phone without it, so the app takes its Google services path.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {
    fun isHuaweiMobileServicesAvailable(context: Context): Int = SERVICE_MISSING

    companion object {
        const val SERVICE_MISSING = 1
        private val instance = HuaweiApiAvailability()
        @JvmStatic fun getInstance(): HuaweiApiAvailability = instance
    }
}
