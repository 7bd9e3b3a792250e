/*
 * Renders a payment receipt header in Jetpack Compose: a back icon, a round status badge, a status
 * title and description, then the receipt date and transaction id. PaymentInformation first turns
 * data.status into a colour, an icon and two strings in a single when expression, then lays
 * everything out in a horizontally centred Column. It keeps no state of its own; the only outward
 * action is the back callback, fired when the back icon is tapped.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.deals_ui.ui.paymentresult.PaymentStatus
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.deals_ui.R.drawable as PaymentIcons
import com.ralrivio.deals_ui.R.string as PaymentStrings

/**
 * The caller's modifier is applied only to the outer Column; every inner element builds its own
 * Modifier from scratch.
 */
@Composable
fun PaymentInformation(
    modifier: Modifier = Modifier,
    onClickBackActivity: () -> Unit,
    data: ReceiptInfo
) {
    val status = data.status
    // These four vals have no initialiser, so Kotlin requires every branch of the following when
    // to assign each of them exactly once; a new branch must set all four or the file will not
    // compile.
    val color: Color
    val icon: Int
    val title: String
    val description: String
    // Branches are tried top to bottom and the first match wins, so REJECTED and DECLINED get the
    // same warning colour and pending texts as PENDING.
    when {
        status == PaymentStatus.PENDING.value ||
                status == PaymentStatus.AWAITING_PAYMENT.value ||
                status == PaymentStatus.REJECTED.value ||
                status == PaymentStatus.DECLINED.value -> {
            color = AppColors.warning()
            icon = PaymentIcons.ic_payment_pending
            title = stringResource(PaymentStrings.PENDING_TITLE)
            description = stringResource(PaymentStrings.PENDING_DESCRIPTION)
        }

        // Only CANCELLED uses the error colour and the cancel icon.
        status == PaymentStatus.CANCELLED.value -> {
            color = AppColors.error()
            icon = PaymentIcons.ic_cancel
            title = stringResource(PaymentStrings.CANCELLED_TITLE)
            description = stringResource(PaymentStrings.CANCELLED_DESCRIPTION)
        }

        status == PaymentStatus.AWAITING_FULFILMENT.value -> {
            color = AppColors.info()
            icon = PaymentIcons.ic_success_check
            title = stringResource(PaymentStrings.FULFILMENT_TITLE)
            description = stringResource(PaymentStrings.FULFILMENT_DESCRIPTION)
        }

        // Both refund states share the success colour and the same title and description.
        status == PaymentStatus.REFUNDED.value ||
                status == PaymentStatus.PARTIALLY_REFUNDED.value -> {
            color = AppColors.success()
            icon = PaymentIcons.ic_success_check
            title = stringResource(PaymentStrings.REFUNDED_TITLE)
            description = stringResource(PaymentStrings.REFUNDED_DESCRIPTION)
        }

        else -> {
            color = AppColors.info()
            icon = PaymentIcons.ic_success_check
            title = stringResource(PaymentStrings.FULFILMENT_TITLE)
            description = stringResource(PaymentStrings.DEFAULT_DESCRIPTION)
        }
    }
    val headlineStyle = AppTypography.headline()
    val bodyStyle = AppTypography.body()
    val captionStyle = AppTypography.caption()
    val labelStyle = AppTypography.label()
    val spacing = CdgTheme.spacing
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 48.dp height equals the badge size, so the header row neither grows nor clips
        // the badge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Stacking children in one full-width Box lets the back icon sit at the top-left while
            // the badge stays centred across the whole width, independent of where the icon is.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                Icon(
                    painter = painterResource(PaymentIcons.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.TopStart)
                        .clickable { onClickBackActivity() }
                )
                // fillMaxSize inside the 48.dp-high row lets Alignment.Center place the badge in
                // the middle of the row.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // A 24.dp corner radius on a 48 by 48 box is half its side, so the coloured
                    // background is drawn as a full circle.
                    Box(
                        modifier = Modifier
                            .background(color, RoundedCornerShape(24.dp))
                            .width(48.dp)
                            .height(48.dp)
                            .padding(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The status icon is tinted white so it stays visible on every badge
                        // colour chosen above.
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.clip(RoundedCornerShape(2.dp)),
                            tint = Color.White
                        )
                    }
                }
            }
        }
        // The title takes the same status colour as the badge; the texts below use the primary
        // text colour.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = spacing.large),
            text = title,
            style = headlineStyle,
            color = color
        )
        Text(
            text = description,
            modifier = Modifier
                .wrapContentSize()
                .padding(top = spacing.small, bottom = spacing.small),
            style = bodyStyle,
            color = AppColors.textPrimary(),
            textAlign = TextAlign.Center,
        )
        // data.date is passed as the format argument of the AMOUNT_FORMAT string resource, so how
        // it appears depends on that resource's placeholder.
        Text(
            text = stringResource(PaymentStrings.AMOUNT_FORMAT, data.date),
            modifier = Modifier
                .wrapContentSize(),
            style = captionStyle,
            color = AppColors.textPrimary(),
        )
        // The transaction id is shown as given, with no formatting.
        Text(
            modifier = Modifier
                .wrapContentSize(),
            text = data.transactionId,
            style = labelStyle,
            color = AppColors.textPrimary(),
        )
    }
}
