/*
 * Builds the business section's footer as a lazy-list item body: a header whose title, trailing
 * text and subtitle come from string resources, then an optional restore banner, then a full-width
 * divider. The class is itself the item lambda, and invoke hands the scope to
 * renderBusinessFooter. The three click callbacks pass unchanged to paymentRestoreBanner, and only
 * the constructor values are kept.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.component.list.CdgZigPaymentListItemHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.payment.R

private class BusinessFooter(
    private val showBanner: Boolean,
    private val onRestoreClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val onBannerClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        renderBusinessFooter(scope)
    }

    @Composable
    private fun renderBusinessFooter(scope: LazyItemScope) {
        CdgZigPaymentListItemHeader(
            title = stringResource(com.ralrivio.payment.R.string.business_payment_title),
            trailingText = stringResource(R.string.business_payment_trailing_text),
            subtitle = stringResource(R.string.business_payment_subtitle)
        )
        // When showBanner is false, the banner is skipped and the divider comes straight after the
        // header.
        if (showBanner) {
            paymentRestoreBanner(
                onRestoreClick = onRestoreClick,
                onDismissClick = onDismissClick,
                onBannerClick = onBannerClick
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.spacing.dividerHeight),
            color = CdgZigColor.dividerColor
        )
    }

}
