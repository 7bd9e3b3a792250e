/*
 * Lazy-list item body that shows paymentRestoreBanner with its three callbacks only while
 * showBanner is true. It composes nothing when the flag is false.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class BusinessRestoreBanner(
    private val showBanner: Boolean,
    private val onRestoreClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val onBannerClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        renderRestoreBanner(scope)
    }

    @Composable
    private fun renderRestoreBanner(scope: LazyItemScope) {
        // With a false flag the item composes no content at all.
        if (showBanner) {
            paymentRestoreBanner(
                onRestoreClick = onRestoreClick,
                onDismissClick = onDismissClick,
                onBannerClick = onBannerClick
            )
        }
    }

}
