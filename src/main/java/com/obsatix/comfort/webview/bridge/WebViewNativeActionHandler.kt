/*
 * Declares URL handling for a WebView, with results reported through a lambda, and a callback that
 * dials phone numbers and supplies a location.
 */
package com.obsatix.comfort.webview.bridge

import android.location.Location

interface WebViewNativeActionHandler {

    fun handleUrl(url: String, onResult: (Boolean) -> Unit)
    fun setCallback(callback: Callback)

    fun shouldOverrideUrl(url: String): Boolean

    interface Callback {
        fun dialPhone(phoneNumber: String)
        fun getLocation(): Location?
    }
}
