package com.obsatix.comfort.webview.bridge

import android.location.Location

interface WebViewNativeActionHandler {

    /**
     * The result arrives through onResult typed Any?, so callers must check its type.
     */
    fun handleUrl(url: String, onResult: (Any?) -> Unit)
    fun setCallback(callback: Callback)

    fun shouldOverrideUrl(url: String): Boolean

    interface Callback {
        fun dialPhone(phoneNumber: String)
        fun getLocation(): Location?
    }
}
