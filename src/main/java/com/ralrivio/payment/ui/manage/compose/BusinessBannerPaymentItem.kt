package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.list.CdgZigPaymentListItemHeader
import com.ralrivio.accompanist.designsystem.utils.onTargetPositioned
import com.ralrivio.payment.R

private class BusinessBannerPaymentItem(
    private val trackBounds: Boolean,
    private val onRectsChanged: (Rect?) -> Unit,
    private val title: String,
    private val anchorRect: MutableState<Rect?>,
    private val bannerRect: MutableState<Rect?>
) : @Composable LazyItemScope.() -> Unit {

    /**
     * Stores and publishes only when the rect differs from the current banner value, so layout
     * passes that report the same bounds fire no callback. A null rect still counts as a change
     * when the stored value is non-null.
     */
    private fun onBannerRectChanged(rect: Rect?) {
        if (bannerRect.value != rect) {
            bannerRect.value = rect
            publishRectsChanged(onRectsChanged, anchorRect, bannerRect)
        }
    }

    @Composable
    override fun invoke(scope: LazyItemScope) {
        renderPaymentItem(scope)
    }

    @Composable
    private fun renderPaymentItem(scope: LazyItemScope) {
        // Both branches keep the same bottom padding, so layout is unchanged whether or not bounds
        // are tracked. Position tracking is attached only when trackBounds is set.
        CdgZigPaymentListItemHeader(
            modifier = if (trackBounds) Modifier
                .padding(bottom = 2.dp)
                .onTargetPositioned(400L) { rect ->
                    onBannerRectChanged(rect)
                } else Modifier
                .padding(bottom = 2.dp),
            title = title,
            iconId = R.drawable.ic_business_payment
        )
    }

}
