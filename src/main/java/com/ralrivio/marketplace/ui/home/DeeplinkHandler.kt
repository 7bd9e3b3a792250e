package com.ralrivio.marketplace.ui.home

import android.content.Intent
import com.ralrivio.marketplace.BuildConfig

/** Handles a link the marketplace was opened with; false leaves it to the navigation graph. */
interface DeeplinkHandler {
    fun handle(intent: Intent?, navigate: (Intent) -> Unit): Boolean
}

/** Takes the marketplace's own merchant links (those DeepLinkDelegateImpl shares) and hands them to [navigate]. */
class MarketplaceDeeplinkHandler : DeeplinkHandler {
    override fun handle(intent: Intent?, navigate: (Intent) -> Unit): Boolean {
        val uri = intent?.data ?: return false
        if (uri.scheme != BuildConfig.LIBRARY_PACKAGE_NAME || uri.host != "merchant") return false
        navigate(intent)
        return true
    }
}
