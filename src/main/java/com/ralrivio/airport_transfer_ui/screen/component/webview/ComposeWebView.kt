package com.ralrivio.airport_transfer_ui.screen.component.webview

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ralrivio.shared.bus.ui.common.webview.ComposeWebView as BusWebView

/**
 * The transfer's web pages, in the bus features' web view with a back button. A link for which [allowLoadPage] says
 * no is not loaded (the screen handles it); [requestCardToPay] runs each time the screen comes back to the front, as
 * when a card was chosen on the payment screen. [enableNotch] and [onUrl] are its callers' options that this web view
 * has no use for: it draws below the app's bar and keeps the page's own links.
 */
@Composable
fun ComposeWebView(
    url: String,
    title: String,
    @Suppress("UNUSED_PARAMETER") enableNotch: Boolean = false,
    onBackPressed: () -> Unit,
    allowLoadPage: ((Uri?) -> Boolean)?,
    requestCardToPay: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onUrl: ((String?) -> Unit)? = null,
) {
    val onResume = rememberUpdatedState(requestCardToPay)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) onResume.value() }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    BusWebView(
        url = url,
        title = title,
        showBackButton = true,
        onBackPressed = onBackPressed,
        onUrlClick = allowLoadPage?.let { allow -> { uri: Uri? -> !allow(uri) } },
    )
}
