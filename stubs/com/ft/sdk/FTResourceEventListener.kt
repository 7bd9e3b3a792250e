// Stand-in for the FT (Guance) RUM SDK's OkHttp event listener (com.ft.sdk, not served): records nothing.
package com.ft.sdk

import okhttp3.Call
import okhttp3.EventListener

open class FTResourceEventListener : EventListener() {
    class FTFactory : EventListener.Factory {
        override fun create(call: Call): EventListener = FTResourceEventListener()
    }
}
