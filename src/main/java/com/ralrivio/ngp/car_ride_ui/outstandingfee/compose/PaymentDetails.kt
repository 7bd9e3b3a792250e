/*
 * Renders an outstanding-fee payment summary: PaymentDetails stacks a payment-method row with
 * optional total-fee and payment-date rows, and PaymentMethod draws that method row with either
 * the chosen card or a red prompt to select one. A single expanded flag switches between two
 * modes. Collapsed adds a shadow, rounded clip, title and divider, and makes the method row inert.
 * Expanded drops those decorations and enables the method row's tap area and trailing arrow. Two
 * previews render each mode with the same sample card, fee and timestamp.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.CardUiData
import com.ralrivio.ngp.car_ride_ui.base.compose.CardView
import com.ralrivio.ngp.car_ride_ui.base.compose.convertToCardUiData

/**
 * Every content parameter is optional. A null price, or a null or empty date, omits that row,
 * while a null card shows the select-payment warning instead of a card.
 */
@Composable
fun PaymentDetails(
    modifier: Modifier = Modifier,
    price: Double? = null,
    paymentDate: String? = null,
    data: CardUiData? = null,
    expanded: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The same value sets the title's bottom padding, the inner column's vertical padding and the
    // gap between rows, so changing it moves all three together.
    val itemsSpacing = MaterialTheme.spacing.extraLarge
    Column(
        modifier = modifier
            .conditional(expanded.not()) {
                // Applied only when collapsed. Because clip sits before background in the chain,
                // the background drawn later is cut to the 8dp rounded corners.
                rectangleShadow(4.dp).clip(shape = RoundedCornerShape(8.dp))
            }
            .fillMaxWidth()
            .background(color = CdgZigColor.color17)
            .wrapContentHeight()
            .padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header title and divider exist only in the collapsed mode.
        if (expanded.not()) {
            Text(
                text = stringResource(
                    R.string.outstanding_fee_payment_details_title
                ),
                modifier = Modifier.padding(
                    top = MaterialTheme.spacing.medium,
                    bottom = itemsSpacing
                ),
                color = CdgZigColor.textPrimary,
                style = CdgZigTextStyle.titleMedium
            )
            HorizontalDivider(
                thickness = 1.dp,
                color = CdgZigColor.color13
            )
        }
        Column(
            modifier = Modifier
                .padding(vertical = itemsSpacing),
            verticalArrangement = Arrangement.spacedBy(itemsSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The caller's onClick fires only when expanded. PaymentMethod also disables its
            // clickable when not expanded, so a collapsed tap is blocked twice.
            PaymentMethod(
                title = stringResource(
                    R.string.outstanding_fee_payment_method_title
                ),
                style = CdgZigTextStyle.bodyMedium,
                color = CdgZigColor.color15,
                data = data,
                expanded = expanded,
                onClick = { if (expanded) onClick() }
            )
            // Only null hides this row, so a price of 0.0 still shows a formatted total.
            price?.run {
                OutstandingFeeRow(
                    title = stringResource(
                        R.string.outstanding_fee_total_fee
                    ),
                    titleStyle = CdgZigTextStyle.bodyMedium,
                    titleColor = CdgZigColor.color15,
                    info = CurrencyHelper.format(price),
                    infoStyle = CdgZigTextStyle.bodyMedium,
                    infoColor = CdgZigColor.textPrimary,
                )
            }
            // After the safe call rules out null, the takeIf drops an empty string, so the date
            // row appears only for non-empty text, reformatted to the "dd MMM yyyy" pattern.
            paymentDate?.takeIf { it.isNotNullOrEmpty() }?.run {
                OutstandingFeeRow(
                    title = stringResource(
                        R.string.outstanding_fee_payment_date_title
                    ),
                    titleStyle = CdgZigTextStyle.bodyMedium,
                    titleColor = CdgZigColor.color15,
                    info = paymentDate.formatTo("dd MMM yyyy"),
                    infoStyle = CdgZigTextStyle.bodyMedium,
                    infoColor = CdgZigColor.textPrimary,
                )
            }
        }
    }
}

/**
 * Unlike PaymentDetails, expanded defaults to true here. A direct caller therefore gets a tappable
 * row with an arrow unless it passes false.
 */
@Composable
fun PaymentMethod(
    modifier: Modifier = Modifier,
    title: String,
    style: TextStyle = CdgZigTextStyle.titleMedium,
    color: Color = CdgZigColor.textPrimary,
    data: CardUiData? = null,
    expanded: Boolean = true,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight fill = false, the title measures only as wide as it needs, up to its share,
        // and is cut to one line rather than wrapping.
        Text(
            text = title,
            modifier = Modifier.weight(1f, fill = false),
            style = style,
            color = color,
            maxLines = 1
        )
        // The title takes at most half the row, and this weighted group the other half, with its
        // content pushed to the end. The clickable comes before weight, so the tap area covers
        // the whole half, not just the card.
        Row(
            modifier = Modifier
                .clickable(
                    enabled = expanded,
                    onClick = onClick
                )
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = MaterialTheme.spacing.small, Alignment.End
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A present card is shown through CardView. Without one, a red warning icon and prompt
            // take its place and end-align in the same slot.
            if (data != null) {
                CardView(
                    style = CdgZigTextStyle.bodyMedium.copy(color = CdgZigColor.textPrimary),
                    cardUiData = data,
                )
            } else {
                // The icon is sized to 14dp, and its background matches the card colour so it sits
                // flush on the card.
                Icon(
                    modifier = Modifier
                        .background(CdgZigColor.color17)
                        .size(14.dp),
                    painter = painterResource(
                        R.drawable.ic_warning_16x16
                    ),
                    tint = colorResource(
                        R.color.focus_border_red
                    ),
                    contentDescription = null
                )
                Text(
                    text = stringResource(
                        R.string.outstanding_fee_select_payment
                    ),
                    style = CdgZigTextStyle.bodyMedium,
                    color = colorResource(
                        R.color.focus_border_red
                    )
                )
            }
            // The arrow appears only when the row is tappable. Rotating the left-arrow drawable by
            // 180 degrees makes it point right, and it turns red with no card so it matches the
            // warning.
            if (expanded) {
                Icon(
                    modifier = Modifier
                        .background(CdgZigColor.color17)
                        .size(14.dp)
                        .graphicsLayer(rotationZ = 180f),
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    tint = if (data == null) colorResource(
                        R.color.focus_border_red
                    ) else CdgZigColor.textPrimary,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Expanded mode: no header, divider or shadow, and the method row is tappable with a trailing
 * arrow.
 */
@Preview
@Composable
private fun PreviewPaymentDetails() {
    PaymentDetails(
        modifier = Modifier.background(CdgZigColor.color17),
        price = 9.0,
        paymentDate = "2023-01-15T08:30:00.000Z",
        data = convertToCardUiData(
            paymentMode = PaymentMode.CreditCard,
            paymentType = "visa",
            maskedCardNo = "0004"
        ),
        expanded = true
    )
}

/**
 * Collapsed mode with the same data: the header and divider show, and the method row has no arrow
 * and ignores taps.
 */
@Preview
@Composable
private fun PreviewPaymentDetails_ViewOnly() {
    PaymentDetails(
        modifier = Modifier.background(CdgZigColor.color17),
        price = 9.0,
        paymentDate = "2023-01-15T08:30:00.000Z",
        data = convertToCardUiData(
            paymentMode = PaymentMode.CreditCard,
            paymentType = "visa",
            maskedCardNo = "0004"
        ),
        expanded = false
    )
}
