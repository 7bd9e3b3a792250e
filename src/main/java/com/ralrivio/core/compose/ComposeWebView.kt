/*
 * Hosts one remembered WebView inside a Compose Scaffold, with an optional plain app bar, an
 * optional close/back/refresh header, a centered spinner while pages load, and confirmation and
 * timeout dialogs. ComposeWebView owns all screen state: callbacks from the WebViewClient
 * installed in the AndroidView factory set the loading flag, the back-availability flag and the
 * last main-frame error URL, and recomposition turns these into UI. System back presses go first
 * through goBackInWebView, which asks BrowserHistory for a target entry. Only when nothing is
 * stepped back does the host's onBackPressed run; the header arrow uses the same helper without
 * that fallback. HeaderView and DialogConfirm hold no state and report taps through lambdas, and
 * SubTitle draws nothing for blank text.
 */
package com.ralrivio.core.compose

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.filledButton
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens
import androidx.compose.ui.res.colorResource
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.R
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.compose.theme.LocalSpacing
import com.fullstory.FS
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * colorPrimary and colorSecondary style only the plain bar from shouldShowTopBar, and
 * changeHeaderPage adds the HeaderView bar; both bars are stacked if both flags are true.
 * shouldConfirmWhenBack affects only the header's close button, not system back.
 */
@SuppressLint("SetJavaScriptEnabled", "DesignSystem")
@Composable
fun ComposeWebView(
    url: String,
    title: String? = null,
    colorPrimary: Color = colorResource(R.color.blue),
    colorSecondary: Color = Color(0xFFFFFFFF),
    shouldShowTopBar: Boolean = false,
    changeHeaderPage: Boolean = false,
    allowOffOrigin: Boolean = false,
    onBackPressed: () -> Unit,
    extraContent: (@Composable () -> Unit)? = null,
    shouldConfirmWhenBack: Boolean = true,
    onWebViewReady: ((WebView) -> Unit)? = null,
    onPageFinished: ((WebView?, String?) -> Unit)? = null,
    onPermissionRequest: ((PermissionRequest) -> Unit)? = null,
    shouldOverrideUrlLoading: ((Uri?) -> Boolean)? = { false }
) {
    // Drives the timeout dialog below; clearing it on dismiss, Reload or Cancel is what hides the
    // dialog again.
    var timeout by remember { mutableStateOf(false) }
    // Mirrors webView.canGoBack(), refreshed after each finished page and each back action,
    // because the WebView's own value is not Compose state and would not recompose the header.
    var canGoBack by remember { mutableStateOf(false) }
    val navState = remember { BrowserNavState() }
    // Remembered so the same history survives recomposition; goBackInWebView hands it the URLs
    // behind the current entry to pick a back target.
    val history = remember { BrowserHistory<String>() }
    // Combined with canGoBack to decide whether HeaderView shows its back arrow.
    var isOffOrigin by remember { mutableStateOf(false) }
    // Holds the URL of the last failed main-frame load; onPageStarted resets it to null, so a
    // value only describes the page currently loading.
    var pendingErrorUrl by remember { mutableStateOf<String?>(null) }

    // Koin's getOrNull yields null instead of throwing when no RalriVioAnalytics definition is
    // registered; remember limits the lookup to the first composition.
    val analytics = remember { GlobalContext.get().getOrNull<RalriVioAnalytics>() }

    var showDialogConfirm by remember { mutableStateOf(false) }
    // Never reassigned, so it stays empty and HeaderView skips its sub-page header for this
    // screen.
    val subTitle by remember { mutableStateOf("") }
    // Starts true so the spinner covers the WebView before the first onPageStarted callback
    // arrives.
    var showLoading by remember { mutableStateOf(true) }

    // A null onPageFinished or shouldOverrideUrlLoading is replaced with a no-op or an
    // always-false check, so rememberWebView gets non-null handlers; intent URL navigations are
    // only logged.
    val webView = rememberWebView(
        url,
        allowOffOrigin,
        onPageFinished ?: { _, _ -> },
        onIntentUrlNavigated = {
            Timber.tag("WebView").i("onIntentUrlNavigated : $it")
        },
        onPermissionRequest = onPermissionRequest,
        onWebViewCreated = onWebViewReady,
        shouldOverrideUrlLoading = shouldOverrideUrlLoading ?: { false }
    )

    /**
     * Steps back inside the `WebView`, letting [BrowserHistory.backTargetIndex] pick the target entry.
     *
     * @return `true` if back navigation was handled within the `WebView`; `false` if there is
     *   nothing to go back to.
     */
    val goBackInWebView: () -> Boolean = goBack@{
        // Takes a fresh snapshot of the back/forward list on each call, so the index and entries
        // match the WebView's current position.
        val webViewBackForwardList = webView.copyBackForwardList()
        val currentIndex = webViewBackForwardList.currentIndex
        var isWentBack = false
        // Index 0 means the first entry is showing, so there is nothing behind it and the helper
        // returns false.
        if (currentIndex > 0) {
            // Collects the URLs of all entries before the current one, oldest first; for
            // currentIndex 3 this is the URLs at indices 0, 1 and 2.
            val entries = (0 until currentIndex).map { webViewBackForwardList.getItemAtIndex(it).url }
            // backTargetIndex may pick an entry earlier than the immediate predecessor, or return
            // null to defer to a plain one-step back.
            val targetIndex = history.backTargetIndex(entries)
            if (targetIndex != null) {
                // Converts the absolute index into a relative step: target 1 with current 4 gives
                // goBackOrForward(-3), skipping two entries.
                webView.goBackOrForward(targetIndex - currentIndex)
            } else {
                // With no history choice and nothing to go back to, report false so the caller can
                // leave the screen.
                if (!webView.canGoBack()) {
                    return@goBack isWentBack
                }
                webView.goBack()
            }
            // Reached after either kind of jump, so the back press counts as handled.
            isWentBack = true
        }
        isWentBack
    }

    // Shown only while timeout is true; Reload clears it and reloads the current page, while
    // Cancel and outside dismissal just clear it.
    if (timeout) {
        AlertDialog(
            onDismissRequest = {
                timeout = false
            },
            confirmButton = {
                Button(
                    onClick = {
                        timeout = false
                        webView.reload()
                    },
                    modifier = Modifier
                        .padding(
                            vertical = LocalSpacing.current.spacingMedium,
                            horizontal = LocalSpacing.current.oneTwoDp
                        )
                        .fillMaxWidth()
                ) {
                    Text("Reload")
                }
            },
            dismissButton = {
                Button(
                    onClick = {
                        timeout = false
                    },
                    modifier = Modifier
                        .padding(
                            vertical = LocalSpacing.current.spacingMedium,
                            horizontal = LocalSpacing.current.oneTwoDp
                        )
                        .fillMaxWidth()
                ) {
                    Text("Cancel")
                }
            },
            title = { Text("Timeout") },
            text = { Text("Page took too long to load") }
        )
    }

    // Intercepts system back while this composable is in composition. It steps back in the WebView
    // first and calls onBackPressed only when that reports false. It then resyncs canGoBack so the
    // header arrow matches the new position.
    BackHandler {
        if (!goBackInWebView()) {
            onBackPressed()
        }
        canGoBack = webView.canGoBack()
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            if (shouldShowTopBar) {
                // Plain bar: its arrow calls onBackPressed directly, bypassing both WebView
                // history and the confirmation dialog.
                TopAppBar(
                    modifier = Modifier.fillMaxWidth().height(64.dp),
                    backgroundColor = colorPrimary,
                    elevation = 2.dp
                ) {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = colorSecondary)
                    }
                    Text(text = title.orEmpty(), color = colorSecondary)
                }
            }
            if (changeHeaderPage) {
                // Header bar: the arrow steps back in the WebView without falling back to
                // onBackPressed. Close goes through the confirmation dialog when
                // shouldConfirmWhenBack is true, and refresh reloads the current page.
                TopAppBar(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = CdgZigColorTokens.appBarBackground,
                    elevation = 2.dp
                ) {
                    // isOffOrigin || canGoBack shows the back arrow as soon as any page lies
                    // behind the current one.
                    HeaderView(
                        titleHeader = title.orEmpty(),
                        subTitle = subTitle,
                        isOffOrigin = isOffOrigin || canGoBack,
                        onBackPressed = {
                            goBackInWebView()
                            canGoBack = webView.canGoBack()
                        },
                        onDone = {
                            if (shouldConfirmWhenBack) showDialogConfirm = true else onBackPressed()
                        },
                        onRefresh = { webView.reload() }
                    )
                }
            }
        },
        bottomBar = {
            extraContent?.invoke()
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            ) {

                Column {
                    // The factory returns the remembered WebView rather than building a new one,
                    // so page state and history persist across recompositions.
                    AndroidView(
                        factory = {
                            FS.setWebViewClient(webView, object : WebViewClient() {
                                // Returning false lets the WebView load the URL itself, and a true
                                // result from the caller's check stops that load; a null callback
                                // counts as false.
                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    request: WebResourceRequest
                                ): Boolean = shouldOverrideUrlLoading?.invoke(request.url) ?: false

                                // Each new navigation shows the spinner again and forgets the
                                // previous page's error.
                                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                                    showLoading = true
                                    pendingErrorUrl = null
                                }

                                // Hides the spinner and refreshes canGoBack for the header, then
                                // forwards to the caller's onPageFinished if one was given.
                                override fun onPageFinished(view: WebView, url: String) {
                                    showLoading = false
                                    canGoBack = view.canGoBack()
                                    onPageFinished?.invoke(view, url)
                                }

                                override fun onReceivedError(
                                    view: WebView,
                                    request: WebResourceRequest,
                                    error: WebResourceError
                                ) {
                                    // Only main-frame failures are recorded; errors from images,
                                    // scripts or other subresources leave pendingErrorUrl
                                    // untouched.
                                    if (request.isForMainFrame) pendingErrorUrl = request.url.toString()
                                }
                            })
                            webView
                        },
                        update = { wv ->
                            // Expose the up-to-date WebView to the host (e.g. JS method callbacks).
                            Timber.tag("WebView").i("update : $wv")
                            onWebViewReady?.invoke(wv)
                        }
                    )
                }
                // Drawn after the Column so the spinner overlays the WebView, centered in the Box.
                AnimatedVisibility(showLoading, modifier = Modifier.align(Alignment.Center)) {
                    CircularProgressIndicator()
                }
            }
        }
    )

    // Stay and outside dismissal both just close the dialog; only Leave also calls onBackPressed.
    if (showDialogConfirm) {
        DialogConfirm(
            onDone = {
                showDialogConfirm = false
            },
            onActionStay = {
                showDialogConfirm = false
            },
            onActionLeave = {
                showDialogConfirm = false
                onBackPressed()
            }
        )
    }

}

/**
 * Dialog with two centered texts, a filled button bound to onActionStay and an outlined button
 * bound to onActionLeave; dismissing it from outside maps to onDone. The button labels come from
 * ComposableSingletonsComposeWebView.lambda6 and lambda7.
 */
@Composable
private fun DialogConfirm(
    onDone: () -> Unit,
    onActionStay: () -> Unit,
    onActionLeave: () -> Unit
) {
    CdgZigDialog(
        onDismissRequest = { onDone() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SubTitle draws nothing for a blank string resource, but the spacers still add their
            // 16dp gaps.
            SubTitle(
                text = stringResource(R.string.msg_sure_leave_page_short),
                style = CdgZigTextStyle.displayMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            SubTitle(
                text = stringResource(R.string.dialog_content_leave_page_confirmation),
                style = CdgZigTextStyle.bodyMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Bound to onActionStay, so the filled, more prominent button keeps the user on the
            // page.
            filledButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = onActionStay,
                shape = RoundedCornerShape(MaterialTheme.cdgZigSpacing.spacingMedium),
                colors = CdgZigButtonDefaults.filledButtonColors(
                    containerColor = CdgZigColor.color17,
                    contentColor = CdgZigColor.color24,
                ),
                text = ComposableSingletonsComposeWebView.lambda6
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Bound to onActionLeave; color20 is used for both the stroke and the content.
            outlinedButton(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(MaterialTheme.cdgZigSpacing.spacingMedium),
                stroke = BorderStroke(width = 1.dp, color = CdgZigColor.color20),
                colors = CdgZigButtonDefaults.outlinedButtonColors(
                    contentColor = CdgZigColor.color20,
                ),
                onClick = onActionLeave,
                text = ComposableSingletonsComposeWebView.lambda7
            )
        }
    }
}

/**
 * Every action is forwarded through a lambda, so the caller decides what close, back and refresh
 * do.
 */
@Composable
fun HeaderView(
    titleHeader: String,
    subTitle: String? = null,
    shouldShowSubTitle: Boolean = false,
    isOffOrigin: Boolean = false,
    onBackPressed: (() -> Unit)? = null,
    onDone: () -> Unit,
    onRefresh: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            // createRefs always makes four references, including backRef when the back button is
            // not drawn.
            val (closeRef, backRef, titleRef, refreshRef) = createRefs()
            IconButton(
                onClick = { onDone() },
                modifier = Modifier.constrainAs(closeRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
            // The back button exists only when isOffOrigin is true; if onBackPressed is null,
            // tapping it does nothing.
            if (isOffOrigin) {
                IconButton(
                    onClick = { onBackPressed?.invoke() },
                    modifier = Modifier.constrainAs(backRef) {
                        start.linkTo(closeRef.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
            Text(
                titleHeader,
                modifier = Modifier.constrainAs(titleRef) {
                    // The title is linked to the close button, not the back button, so a shown
                    // back button occupies the title's leading area. fillToConstraints with one
                    // ellipsized line keeps long titles between close and refresh.
                    start.linkTo(closeRef.end)
                    end.linkTo(refreshRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                color = CdgZigColor.color10,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTypographyTokens.headerTitle
            )
            IconButton(
                onClick = { onRefresh() },
                modifier = Modifier.constrainAs(refreshRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
        }
        // The sub-page header appears only for a non-blank subTitle and receives
        // shouldShowSubTitle and onBackPressed as given, with an empty final lambda.
        if (!subTitle.isNullOrBlank()) {
            CdgZigPageHeader(
                Modifier.fillMaxWidth(),
                subTitle,
                CdgZigPageHeaderColors(CdgZigColor.color24, CdgZigColor.color10),
                shouldShowSubTitle,
                onBackPressed,
                {}
            )
        }
    }
}

/**
 * Renders a full-width material3 Text in color10, or nothing at all when text is null or blank.
 */
@Composable
private fun SubTitle(text: String?, style: TextStyle, textAlign: TextAlign = TextAlign.Center) {
    if (!text.isNullOrBlank()) {
        androidx.compose.material3.Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth(),
            color = CdgZigColor.color10,
            textAlign = textAlign,
            style = style
        )
    }
}
