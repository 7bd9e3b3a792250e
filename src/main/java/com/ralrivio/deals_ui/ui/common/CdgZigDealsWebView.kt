/*
 * Builds a WebView that sends a form-encoded body with the MD, PaReq and TermUrl fields to
 * data.url, and shows it full screen under a top bar. rememberWebView creates and configures the
 * view once, tracks page loading in its own state flag, and runs a repeating 20-second timeout
 * check on that flag. CdgZigDealsWebViewScreen passes callbacks that watch finished URLs for
 * success or failure pages, hide its separate loading indicator, and raise a timeout dialog whose
 * Retry sends the body built by buildPostData again. System back moves through WebView history
 * before calling onClose, and the WebView is destroyed when it leaves composition.
 */
package com.ralrivio.deals_ui.ui.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ft.sdk.FTAutoTrack
import java.net.URLEncoder
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.deals_ui.ui.paymentresult.LoadingIndicator
import timber.log.Timber

/**
 * Returns the same WebView instance on every recomposition. The form is sent only once, at
 * creation, so a later change to data does not reload the page.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun rememberWebView(
    data: ZigDealsData,
    onPageFinished: ((webView: WebView?, url: String?) -> Unit)? = null,
    onError: ((webView: WebView?, error: WebResourceError?) -> Unit)? = null,
    onTimeout: ((webView: WebView) -> Unit)? = null
) : WebView {
    // The client is created once inside remember, so it reads these delegates to reach the
    // callbacks from the latest recomposition instead of the first one.
    val currentOnPageFinished by rememberUpdatedState(onPageFinished)
    val currentOnError by rememberUpdatedState(onError)
    val currentOnTimeout by rememberUpdatedState(onTimeout)
    // Set to true by onPageStarted and to false by onPageFinished or onReceivedError. This is the
    // key for the timeout effect below.
    val isLoading = remember {
        mutableStateOf(true)
    }
    val localContext = LocalContext.current
    // remember has no keys, so this block and the form submission run only once per composition
    // lifetime.
    val webView = remember {
        WebView(localContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            this.settings.apply {
                this.builtInZoomControls = true
                this.javaScriptEnabled = true
                this.useWideViewPort = true
                this.loadWithOverviewMode = true
                // Blocks http subresources on an https page.
                this.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                this.domStorageEnabled = true
                this.allowContentAccess = true
                this.displayZoomControls = false
                this.allowFileAccess = false
            }
            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    isLoading.value = true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    isLoading.value = false
                    currentOnPageFinished?.invoke(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    isLoading.value = false
                    Timber.d("error in loading ${request?.url} == ${error?.description}")
                    currentOnError?.invoke(view, error)
                }

            }
            // TermUrl is data.url with the transactionId query appended and then encoded as a
            // whole. For example, url "a/b" with transactionId 7 gives "a/b?transactionId=7",
            // which is sent as "a%2Fb%3FtransactionId%3D7".
            val double_encode_url =
                data.url + "?transactionId=${data.transactionId}"
            // Each value is URL-encoded so that any & or = inside md or paReq cannot split or add
            // form fields.
            val postData = "MD=${
                URLEncoder.encode(
                    data.md,
                    "UTF-8"
                )
            }&PaReq=${
                URLEncoder.encode(
                    data.paReq,
                    "UTF-8"
                )
            }&TermUrl=${URLEncoder.encode(double_encode_url, "UTF-8")}"
            // The body bytes are UTF-8, the Kotlin default for toByteArray; the encoded string is
            // plain ASCII anyway.
            FTAutoTrack.postUrl(this, data.url, postData.toByteArray())
        }
    }
    // Keyed on the remembered instance, so destroy runs once, when the composable leaves
    // composition. After that the view must not be used again.
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
    // Reports a timeout every 20 seconds for as long as the page keeps loading
    LaunchedEffect(isLoading.value) {
        // A change of the isLoading key cancels this coroutine and starts a new one, so each new
        // page start restarts the 20-second count from zero.
        while (isLoading.value) {
            delay(20.seconds)
            // This check is repeated after the delay because loading can end before the key change
            // has cancelled this coroutine.
            if (isLoading.value) {
                currentOnTimeout?.invoke(webView)
            }
        }
    }
    return webView
}

@SuppressLint("DesignSystem")
@Composable
fun CdgZigDealsWebViewScreen(
    data: ZigDealsData,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This flag is separate from the one inside rememberWebView. Any of the three callbacks sets
    // it to false, and only Retry sets it back to true, so later navigation inside the page does
    // not show the indicator again.
    val isLoading = remember {
        mutableStateOf(true)
    }
    val isTimedOut = remember {
        mutableStateOf(false)
    }
    val webView = rememberWebView(data, { view, url ->
        isLoading.value = false
        // The match is on the URL suffix, ignoring case. "/pay/SUCCESS.html" matches, but
        // "/success.html?a=1" does not, because of the query string.
        if (url != null && url.endsWith("/success.html", ignoreCase = true)) {
            onSuccess()
        }
        if (url != null && url.endsWith("/failure.html", ignoreCase = true)) {
            onFailure()
        }
    }, { view, error ->
        isLoading.value = false
    }, onTimeout = {
        isLoading.value = false
        isTimedOut.value = true
    })
    // Always enabled, so system back never leaves this screen while the WebView still has history.
    BackHandler(true) {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            onClose.invoke()
        }
    }
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Later Box children draw above earlier ones, so the indicator covers the WebView and the
        // top bar covers both.
        CdgZigDealsAndroidView(webView)
        if (isLoading.value) {
            LoadingIndicator()
        }
        TopAppBar(
            backgroundColor = AppColor.appBarBackground, elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike system back, this button calls onClose directly without stepping back
                // through WebView history.
                IconButton(onClick = onClose) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, null)
                }
            }
        }
    }
    // onTimeout sets this flag and also hides the indicator, so the dialog appears over the page
    // as it currently stands.
    if (isTimedOut.value) {
        // Retry posts the form to data.url again. Dismiss and
        // Cancel only hide the dialog while the page keeps loading.
        AlertDialog(onDismissRequest = {
            isTimedOut.value = false
        }, confirmButton = {
            val spacing = LocalSpacing.current
            Button(onClick = {
                isTimedOut.value = false
                isLoading.value = true
                FTAutoTrack.postUrl(webView, data.url, buildPostData(data).toByteArray())
            }, modifier = Modifier
                .padding(horizontal = spacing.oneTwoDp, vertical = spacing.spacingMedium)
                .fillMaxWidth()) {
                // Retry shows the indicator again. The WebView's own loading flag changes only
                // through its client callbacks.
                Text("Retry")
            }
        }, dismissButton = {
            val spacing = LocalSpacing.current
            Button(onClick = { isTimedOut.value = false }, modifier = Modifier
                .padding(horizontal = spacing.oneTwoDp, vertical = spacing.spacingMedium)
                .fillMaxWidth()) {
                // Cancel leaves the WebView's internal loading flag true, so if the page still has
                // not finished, the timeout loop sets isTimedOut again 20 seconds later and the
                // dialog reappears.
                Text("Cancel")
            }
        }, title = {
            Text("Timeout")
        }, text = {
            Text("The page is taking too long to load.")
        })
    }
}

/**
 * The factory returns the already remembered instance, and there is no update block, so
 * recomposition never reconfigures the view.
 */
@Composable
fun CdgZigDealsAndroidView(webView: WebView) {
    AndroidView(factory = {
        webView
    })
}

/**
 * Must produce the same body as the inline construction in rememberWebView, so that Retry sends
 * exactly what the first load sent. Any change to the fields has to be made in both places.
 */
private fun buildPostData(data: ZigDealsData): String {
    val termUrl = data.url + "?transactionId=${data.transactionId}"
    return "MD=${URLEncoder.encode(data.md, "UTF-8")}" +
        "&PaReq=${URLEncoder.encode(data.paReq, "UTF-8")}" +
        "&TermUrl=${URLEncoder.encode(termUrl, "UTF-8")}"
}
