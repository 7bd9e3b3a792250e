/*
 * Looks up an optional WebView bridge for a given feature.
 */
package com.obsatix.comfort.webview.bridge

import com.ralrivio.core.base.Feature
import com.ralrivio.core.compose.WebViewBridge

interface BridgeProvider {
    fun getBridge(feature: Feature): WebViewBridge?
}
