package com.ralrivio.core.compose

import android.webkit.WebView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralrivio.core.analytics.base.ActionEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics

/**
 * Top bar content of [ComposeWebView] that forwards the current state
 * ([subTitle], [canGoBack], [isOffOrigin]) and the back, close and reload
 * actions to [HeaderView].
 */
internal class TopBarHeader(
    private val title: String?,
    private val analytics: RalriVioAnalytics?,
    private val goBackInWebView: () -> Boolean,
    private val shouldConfirmWhenBack: Boolean,
    private val onBackPressed: () -> Unit,
    private val webView: WebView,
    private val subTitle: MutableState<String?>,
    private val canGoBack: MutableState<Boolean>,
    private val isOffOrigin: MutableState<Boolean>,
    private val showDialogConfirm: MutableState<Boolean>,
) : @Composable RowScope.() -> Unit {
    /**
     * Reads [subTitle], [canGoBack] and [isOffOrigin] and builds the three
     * actions before forwarding to [HeaderView]. Closing asks for confirmation
     * first when [shouldConfirmWhenBack] is set.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The state values are read during composition, so changes to subTitle, canGoBack or
        // isOffOrigin recompose the header. A null title becomes an empty string. The back tap is
        // tracked before goBackInWebView runs, and its Boolean result is ignored.
        HeaderView(
            title = title.orEmpty(),
            subTitle = subTitle.value,
            canGoBack = canGoBack.value,
            isOffOrigin = isOffOrigin.value,
            onButtonGoBackClick = {
                analytics?.trackEvent(ActionEvent("rider_click_in_app_browser_back"))
                goBackInWebView()
            },
            onButtonCloseClick = {
                if (shouldConfirmWhenBack) {
                    // This only raises the flag. onBackPressed is not called here when
                    // confirmation is required.
                    showDialogConfirm.value = true
                } else {
                    onBackPressed()
                }
            },
            onReloadClick = { webView.reload() },
        )
    }
}
