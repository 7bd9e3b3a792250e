/*
 * Koin module that builds a new AVWebViewBridge on each request from dependencies in the graph. It
 * also provides a BridgeProvider that wraps a lambda resolving that bridge.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.webview.bridge.AVWebViewBridge
import com.obsatix.comfort.webview.bridge.BridgeProvider
import com.obsatix.comfort.webview.bridge.BridgeProviderImpl
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants
import org.koin.dsl.module

val bridgeModule = module {
    factory<AVWebViewBridge> {
        AVWebViewBridge(
            authPrefs = get(),
            tokenManager = get(),
            getDefaultPaymentUseCase = get(),
            hasSubmittedFeedbackUseCase = get(),
            moshi = get(),
            avAnalytics = get(),
            dispatcher = get(),
            baseAuthUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.AUTH)
        )
    }
    factory<BridgeProvider> {
        // The lambda defers the lookup, so each call to it yields a fresh factory-scoped bridge.
        BridgeProviderImpl { get<AVWebViewBridge>() }
    }
}
