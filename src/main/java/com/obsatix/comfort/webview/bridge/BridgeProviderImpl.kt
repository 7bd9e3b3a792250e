/*
 * Maps a feature to a WebView bridge: AutonomousVehicle invokes the factory on every call, and
 * every other feature gets null.
 */
package com.obsatix.comfort.webview.bridge

import com.ralrivio.core.base.Feature
import com.ralrivio.core.compose.WebViewBridge

class BridgeProviderImpl(
    private val avWebViewBridgeFactory: () -> WebViewBridge,
) : BridgeProvider {

    override fun getBridge(feature: Feature): WebViewBridge? =
        when (feature) {
            Feature.AutonomousVehicle -> avWebViewBridgeFactory()

            else -> null
        }
}
