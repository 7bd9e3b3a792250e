/*
 * Shows a full-screen page for one EVWebViewMode: it picks the address from the mode, builds a
 * WebView once per address, and places it under a top bar with the mode's title and a back arrow.
 * A load error reported through the WebView's error callback raises the isTimedOut flag, which
 * shows a dialog offering either a reload of the same WebView or a dismissal.
 */
package com.ralrivio.evcharging.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.compose.createWebView
import com.ralrivio.evcharging.ui.registration.WebViewContainer
import com.ralrivio.core.compose.theme.LocalSpacing

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun EVWebView(
    mode: EVWebViewMode,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    val cdgUrlProvider = CdgUrlProvider(context)
    // Kept across recompositions. Only the error callback sets it, and either dialog button or
    // dismissing the dialog clears it.
    var isTimedOut by remember { mutableStateOf(false) }

    // Report and help modes take their address from CdgUrlProvider, while the transactional
    // history and custom link modes use the mode's own url.
    val url = when (mode) {
        is EVWebViewMode.ReportErrorWebView -> cdgUrlProvider.getFeedbackFormUrl()
        is EVWebViewMode.HelpWebView -> cdgUrlProvider.getFaqUrl()
        is EVWebViewMode.TransactionalHistoryWebView -> mode.url
        is EVWebViewMode.CustomWebLink -> mode.url
    }

    // Keyed on url, so recomposition keeps the same WebView and its loaded page; a new WebView is
    // built only when the address changes.
    val webView = remember(url) {
        createWebView(
            context = context,
            url = url,
            onReceivedError = { _, _ ->
                isTimedOut = true
            }
        )
    }

    if (isTimedOut) {
        // Reload clears the flag first, which closes the dialog, then reloads the same WebView; if
        // that load fails again, the callback raises the dialog once more. Cancel and outside
        // dismissal only clear the flag.
        AlertDialog(
            onDismissRequest = { isTimedOut = false },
            title = { Text("Connection Error") },
            text = { Text("Failed to load the page. Please try again.") },
            confirmButton = {
                Button(onClick = {
                    isTimedOut = false
                    webView.reload()
                }, modifier = Modifier.padding(
                    horizontal = LocalSpacing.current.oneTwoDp,
                    vertical = LocalSpacing.current.spacingMedium
                ).fillMaxWidth()) {
                    Text(text = "Reload", color = Color.White)
                }
            },
            dismissButton = {
                Button(onClick = { isTimedOut = false }, modifier = Modifier.padding(
                    horizontal = LocalSpacing.current.oneTwoDp,
                    vertical = LocalSpacing.current.spacingMedium
                ).fillMaxWidth()) {
                    Text(text = "Cancel", color = Color.White)
                }
            }
        )
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            backgroundColor = MaterialTheme.colors.primary,
            elevation = 0.dp
        ) {
            // The title is centered in the full-width Box and the back button sits at its start
            // edge, so the title stays centered whatever the button's width.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = mode.title,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .align(Alignment.Center),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                IconButton(
                    onClick = { onBackPressed() },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }

        // Hosts the remembered WebView under the bar, so the instance the dialog reloads is the
        // one on screen.
        WebViewContainer(webView)
    }
}
