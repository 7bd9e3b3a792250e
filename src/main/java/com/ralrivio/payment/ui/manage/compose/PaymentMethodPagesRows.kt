package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.list.CdgZigPaymentListItemHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.payment.R
import com.ralrivio.payment.ui.common.BasePaymentItem
import com.ralrivio.payment.ui.common.toPaymentItemUiData

// The rows PaymentMethodPagesItem lays out, written from its calls.

/** A business group's title above its payments. */
@Composable
internal fun PaymentGroupHeader(title: String, modifier: Modifier = Modifier) {
    CdgZigPaymentListItemHeader(modifier = modifier, title = title)
}

/**
 * The restore banner above the list while the added payments wait for this device to be trusted:
 * trusting restores them, closing hides the banner; [handleHoldClick] runs once it is shown.
 */
@Composable
internal fun RestoreBackUpContainer(
    showRestoreBackUpContainer: Boolean,
    handleRestoreClick: () -> Unit,
    handleBackClick: () -> Unit,
    handleHoldClick: () -> Unit,
) {
    if (showRestoreBackUpContainer) {
        PaymentRestoreBanner(
            onClickClose = handleBackClick,
            onClickTrustThisDevice = handleRestoreClick,
            onShown = handleHoldClick,
        )
    }
}

/** One added payment; a tap opens it. */
@Composable
internal fun PaymentDomainItem(
    paymentDomain: PaymentDomain,
    hasCreditSupport: Boolean,
    showDivider: Boolean,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BasePaymentItem(
        modifier = modifier,
        itemUiData = paymentDomain.toPaymentItemUiData(),
        onClick = onEditClick,
        isSelected = true,
        showDivider = showDivider,
    )
}

/** What a swiped row reveals: the default label of the payment, tapping it makes it the default. */
@Composable
internal fun PaymentSwipeAction(payment: PaymentDomain) {
    Box(
        modifier = Modifier
            .width(112.dp)
            .fillMaxHeight()
            .background(CdgZigColor.color17)
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(
                if (payment.isDefault()) R.string.payment_method_default_label else R.string.payment_method_not_default_label,
            ),
            style = CdgZigTextStyle.labelMedium,
        )
    }
}
