/*
 * Declares handling of WebView permission requests through grant and deny lambdas, plus a callback
 * that implementers supply for checking, querying and requesting app permission status.
 */
package com.obsatix.comfort.webview.bridge

import android.webkit.PermissionRequest
import com.ralrivio.core.base.AppPermissionStatus

interface PermissionBridgeInterface {

    fun setPermissionCallback(callback: Callback)
    interface Callback {
        fun isGranted(): Boolean
        fun getStatus(): AppPermissionStatus?
        fun requestPermission()
        fun isPermanentlyDenied(): Boolean
        fun getPermissionStatus(permission: String): AppPermissionStatus?
        fun requestWithFallback(onGranted: () -> Unit, onDenied: () -> Unit)

    }

    fun handlePermissionRequest(
        request: PermissionRequest,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    )
}
