/*
 * Shows a web page on a Compose screen, with a header, a loading overlay and dialogs for load
 * errors, timeouts and leaving the page. ComposeWebView holds the WebView state and navigator. It
 * turns the error and timeout callbacks from SaveableWebView into flags, and each flag shows a
 * ConfirmationDialog whose retry reloads through the navigator. The header is either the private
 * HeaderView (a Done label and a refresh button) inside a TopAppBar, or the design-system page
 * header, chosen by showBackButton. onDone runs each time a load finishes.
 */
package com.ralrivio.shared.bus.ui.common.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceError
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.shared.bus.ui.dialog.ConfirmationDialog
import com.ralrivio.core.compose.LoadingView
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.ralrivio.shared.bus.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * url seeds the WebView state. A non-null subtitle is also loaded as a URL, and it is loaded again
 * whenever it changes. showRefresh decides whether Done asks before leaving. It does not hide the
 * refresh button.
 */
@SuppressLint("SetJavaScriptEnabled", "DesignSystem")
@Composable
fun ComposeWebView(
    url: String,
    title: String,
    subtitle: String? = null,
    showBackButton: Boolean = false,
    onBackPressed: () -> Unit,
    onDone: (() -> Unit)? = null,
    onUrlClick: ((Uri?) -> Boolean)? = null,
    onIntentUrl: ((String) -> Unit)? = null,
    onHttpUrl: ((String) -> Unit)? = null,
    showRefresh: Boolean = true
) {
    // The effect keyed on loadingState reads this, so it calls the newest onDone without
    // restarting when the caller passes a new lambda.
    val currentOnDone by rememberUpdatedState(onDone)

    val navigator = rememberWebViewNavigator()
    val state = rememberWebViewState(url)

    // Set only by Done in HeaderView when showRefresh is true. Any dialog button clears it.
    var showDialogConfirm by remember { mutableStateOf(false) }
    var timeout by remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }
    // Remembered so the lambda handed to SaveableWebView keeps one identity across recompositions.
    // The error detail is dropped and only the dialog flag is raised.
    val onWebError = remember {
        { _: WebResourceError? ->
            showError = true
        }
    }
    val onTimeout = remember {
        {
            timeout = true
        }
    }

    // Composed before the Column, so it sits in the caller's layout rather than inside the Column.
    if (state.isLoading) {
        LoadingView()
    }

    // Runs again on every loadingState change. Each load that reaches Finished, including a reload
    // or a new subtitle URL, calls onDone once more.
    LaunchedEffect(state.loadingState) {
        Timber.d("webViewState.loadingState: ${state.loadingState}")
        if (state.loadingState == LoadingState.Finished) {
            currentOnDone?.invoke()
        }
    }

    if (showDialogConfirm) {
        // The buttons are mapped so that confirm keeps the user on the page and dismiss leaves
        // through onBackPressed. A plain dismiss request only closes the dialog.
        ConfirmationDialog(
            title = stringResource(R.string.leave_page_title),
            message = stringResource(R.string.leave_page_message),
            confirmText = stringResource(R.string.leave_page_positive),
            dismissText = stringResource(R.string.leave_page_negative),
            onDismissRequest = { showDialogConfirm = false },
            onConfirm = { showDialogConfirm = false },
            onDismiss = {
                showDialogConfirm = false
                onBackPressed.invoke()
            }
        )
    }

    //Handle timeout status
    if (timeout) {
        // Retry clears the flag and then reloads the current page. Dismissing only hides the
        // dialog and does not reload.
        ConfirmationDialog(
            title = stringResource(R.string.error_title),
            message = stringResource(R.string.timeout_message),
            confirmText = stringResource(R.string.retry),
            onDismissRequest = { timeout = false },
            onConfirm = {
                timeout = false
                navigator.reload()
            }
        )
    }

    // Independent of the timeout flag, so an error and a timeout can both raise their dialogs at
    // once.
    if (showError) {
        ConfirmationDialog(
            title = stringResource(R.string.error_title),
            message = stringResource(R.string.load_error_message),
            confirmText = stringResource(R.string.retry),
            onDismissRequest = { showError = false },
            onConfirm = {
                showError = false
                navigator.reload()
            }
        )
    }

    // For example, a subtitle changing from null to a URL loads that URL over the current page. A
    // change back to null leaves the page as it is.
    LaunchedEffect(subtitle) {
        if (subtitle != null) {
            navigator.loadUrl(subtitle)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Only this branch has a refresh button and the optional leave confirmation.
        if (showBackButton) {
            TopAppBar(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = ColorPalette.surface
            ) {
                HeaderView(
                    titleHeader = title,
                    onDone = {
                        // Ask for confirmation before leaving when enabled
                        if (showRefresh) {
                            showDialogConfirm = true
                        } else {
                            onBackPressed.invoke()
                        }
                    },
                    onRefresh = { navigator.reload() }
                )
            }
        } else {
            // onBackPressed is handed straight to this header, so this path never shows the leave
            // dialog.
            CdgZigPageHeader(
                Modifier.fillMaxWidth(),
                title,
                PageHeaderColors(ColorPalette.surface, ColorPalette.onSurface),
                true,
                onBackPressed
            )
        }

        // weight(1f) gives the WebView all the height left below the header.
        Box(modifier = Modifier.weight(1f)) {
            // onWebError and onTimeout only raise the error and timeout dialogs. onIntentUrl,
            // onUrlClick and onHttpUrl go through unchanged.
            SaveableWebView(
                Modifier.fillMaxSize(),
                state,
                navigator,
                onWebError,
                onTimeout,
                onIntentUrl,
                onUrlClick,
                onHttpUrl
            )
        }
    }
}

/**
 * Lays out a 64dp row with a Done label at the start, a one-line title in the middle and a refresh
 * icon at the end. Done and refresh only forward to the callbacks.
 */
@Composable
private fun HeaderView(
    titleHeader: String,
    onDone: () -> Unit,
    onRefresh: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            // The title is constrained between the other two refs, so all three are created
            // together.
            val (doneRef, titleRef, refreshRef) = createRefs()

            // Clickable with indication = null, so a tap on Done shows no ripple. The interaction
            // source is remembered across recompositions.
            Text(
                text = stringResource(R.string.done),
                modifier = Modifier
                    .constrainAs(doneRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, margin = 16.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onDone() },
                color = ColorPalette.primary,
                textAlign = TextAlign.Center,
                style = TypographyTokens.actionLabel
            )

            // fillToConstraints stretches the title between Done and refresh with 16dp on each
            // side. Long titles are cut to one line with an ellipsis.
            Text(
                text = titleHeader,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(doneRef.end, margin = 16.dp)
                    end.linkTo(refreshRef.start, margin = 16.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                color = ColorPalette.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.headerTitle
            )

            // Pinned to the parent's end with no margin. contentDescription is null, so
            // accessibility services get no label for it.
            IconButton(
                onClick = { onRefresh() },
                modifier = Modifier.constrainAs(refreshRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
    }
}
