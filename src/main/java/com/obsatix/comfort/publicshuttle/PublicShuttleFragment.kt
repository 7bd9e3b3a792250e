/*
 * Shows a web page in a Compose screen, taking its URL from navigation arguments and returning to
 * the shop front on back press or on a reported link click. It also adds a dialog theme to the
 * composition locals supplied by the base class.
 */
package com.obsatix.comfort.publicshuttle

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.CdgZigDialogTheme as cdgZigDialogTheme
import com.ralrivio.core.compose.LocalDialogThemeData as localDialogThemeData
import com.ralrivio.shared.bus.ui.common.webview.ComposeWebView
import org.koin.android.ext.android.inject
import com.obsatix.comfort.publicshuttle.PublicShuttleFragmentArgs as PublicShuttleNavArgs

/**
 * Compose fragment for the Public Shuttle booking web view
 * Receives booking URL from PublicShuttleNavArgs (Safe Args)
 */
class PublicShuttleFragment : BaseComposeFragment(), RalriVioAnalytics {

    private val args: PublicShuttleNavArgs by navArgs()

    private val navigator: ShuttleNavigator by inject()

    @Composable
    override fun ScreenContent() {
        // If the nested args object or its bookingUrl is null, an empty string is passed as the
        // URL.
        val bookingUrl = args.args?.bookingUrl.orEmpty()

        ComposeWebView(
            url = bookingUrl,
            title = stringResource(R.string.screen_booking),
            showBackButton = true,
            onBackPressed = { navigateToShopFront() },
            onUrlClick = { uri -> handleShopFrontUri(uri) }
        )
    }

    private fun navigateToShopFront() {
        navigator.router().toShopFront()
    }

    /**
     * Any non-null URI, whatever it points to, routes to the shop front and returns true; a null
     * URI returns false without navigating.
     */
    private fun handleShopFrontUri(uri: Uri?): Boolean {
        return if (uri != null) {
            navigator.router().toShopFront()
            true
        } else false
    }

    override fun getProviders(): ArrayList<ProvidedValue<*>> {
        // Appends to the base class's list instead of building a new one, so its providers are
        // kept and the dialog theme comes last.
        val providers = super.getProviders()
        providers.add(localDialogThemeData provides cdgZigDialogTheme)
        return providers
    }
}
