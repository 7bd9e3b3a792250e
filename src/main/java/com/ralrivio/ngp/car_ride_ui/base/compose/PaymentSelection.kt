/*
 * Builds two Compose rows that show a masked card number or other payment label, an optional
 * payment logo, an optional warning icon and, in the larger variant, a drop-down arrow.
 * PaymentSelection puts a ProfileSwitch beside a tappable column whose caption is picked from the
 * isBusiness flag. SelectedPaymentView is a single tappable row with no switch, caption or arrow.
 * Both keep no state: the caller owns the flags and the label, and taps are only reported through
 * the lambdas, so nothing changes on screen until the caller recomposes with new values. Each
 * variant has a preview with sample inputs.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.theme.CdgTertiaryRed as cdgTertiaryRed
import com.ralrivio.core.util.extension.clickableUnboundedRipple
import com.ralrivio.ngp.car_ride_ui.R

/**
 * isBusiness drives both the switch and the caption, so the two always show the same profile.
 * There are two separate click targets: the switch reports through onProfileChanged, and the
 * column reports through onChangePaymentMethod.
 */
@Composable
fun PaymentSelection(
    modifier: Modifier = Modifier,
    onProfileChanged: (Boolean) -> Unit,
    onChangePaymentMethod: () -> Unit,
    maskCardNumber: String,
    isBusiness: Boolean = false,
    showWarning: Boolean = false,
    icon: Int? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // wrapContentWidth keeps the switch at its own width, so the column after it gets the rest
        // of the row.
        ProfileSwitch(modifier = Modifier.wrapContentWidth(), isBusiness = isBusiness, onProfileChanged = onProfileChanged)
        // The handler sits on the whole column, so a tap on the caption, logo, number, warning or
        // arrow calls onChangePaymentMethod. The medium start padding comes before the click
        // modifier, so that gap is not part of the tappable area.
        Column(modifier = Modifier
            .padding(start = MaterialTheme.spacing.medium)
            .clickableUnboundedRipple {
                onChangePaymentMethod.invoke()
            }) {
            // The copy keeps labelMediumBold but overrides its size, weight and line height. The
            // caption is held to one ellipsized line.
            Text(
                text = stringResource(id = if (isBusiness) R.string.choose_profile_business else R.string.choose_profile_personal),
                style = CdgZigTextStyle.labelMediumBold.copy(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 15.sp
                ),
                color = CdgZigColor.color15,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The card number is only indented when an icon precedes it
                var textStartPadding = 0.dp
                // icon is a drawable resource id. When it is null, no logo is drawn and
                // textStartPadding stays 0.dp. The logo is drawn in a fixed 24 by 20 dp box over a
                // background fill.
                icon?.let {
                    textStartPadding = MaterialTheme.spacing.small
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .background(CdgZigColor.color17)
                            .size(width = 24.dp, height = 20.dp)
                    )
                }
                // One line with an ellipsis keeps a long label such as "Crop billing" from
                // wrapping and growing the row.
                Text(
                    text = maskCardNumber,
                    modifier = Modifier.padding(start = textStartPadding),
                    style = CdgZigTextStyle.labelMediumBold,
                    color = CdgZigColor.color10,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The warning goes between the number and the arrow, so the arrow stays last
                // whether or not the warning is shown.
                if (showWarning) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_warning_16x16),
                        contentDescription = null,
                        modifier = Modifier.padding(start = MaterialTheme.spacing.small),
                        tint = cdgTertiaryRed,
                    )
                }
                // The arrow is drawn on every call, unlike the logo and the warning. It is tinted
                // with the same color as the number text.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.padding(start = MaterialTheme.spacing.small),
                    colorFilter = ColorFilter.tint(CdgZigColor.color10)
                )
            }
        }
    }
}

/**
 * Renders a personal profile with a logo and a warning, then a business profile with no icon. This
 * covers both caption strings and the null-icon path.
 */
@Preview
@Composable
private fun PaymentSelectionReview() {
    Column {
        PaymentSelection(
            modifier = Modifier.padding(26.dp),
            onProfileChanged = {},
            onChangePaymentMethod = {},
            maskCardNumber = "0004",
            isBusiness = false,
            showWarning = true,
            icon = R.drawable.ic_mastercard_logo,
        )

        PaymentSelection(
            modifier = Modifier.padding(26.dp),
            onProfileChanged = {},
            onChangePaymentMethod = {},
            maskCardNumber = "Crop billing",
            isBusiness = true,
            showWarning = false,
        )
    }
}

/**
 * enabled is forwarded to clickableUnboundedRipple together with the handler. The row is drawn the
 * same way whatever its value.
 */
@Composable
fun SelectedPaymentView(
    modifier: Modifier = Modifier,
    onChangePaymentMethod: () -> Unit,
    maskCardNumber: String,
    enabled: Boolean = true,
    showWarning: Boolean = false,
    icon: Int? = null,
) {
    // The start padding is applied before the click modifier, so the padded strip is outside the
    // tappable region. SpaceBetween spreads any spare width between the children, so in a row
    // wider than its content the warning ends up at the far edge.
    Row(
        modifier = modifier
            .padding(start = MaterialTheme.spacing.medium)
            .clickableUnboundedRipple(enabled) {
                onChangePaymentMethod.invoke()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The gap after the logo here is a spacer, not padding on the text. Because the spacer is
        // emitted only with the logo, a null icon leaves the text flush at the start. The logo is
        // scaled with Fit into a 30 dp square.
        icon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp),
                contentScale = ContentScale.Fit
            )
            CdgZigSpacer(width = MaterialTheme.spacing.small)
        }

        Text(
            text = maskCardNumber,
            style = CdgZigTextStyle.labelMediumBold,
            color = CdgZigColor.color10,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        if (showWarning) {
            Icon(
                painter = painterResource(id = R.drawable.ic_warning_16x16),
                contentDescription = null,
                modifier = Modifier.padding(start = MaterialTheme.spacing.small),
                tint = cdgTertiaryRed,
            )
        }
    }
}

/**
 * Stacks three rows 20 dp apart that differ only in logo, label and warning flag. enabled keeps
 * its default of true in all three.
 */
@Composable
@Preview
private fun SelectedPaymentViewPreview() {
    Column(modifier = Modifier.background(CdgZigColor.color17), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        SelectedPaymentView(
            modifier = Modifier.padding(26.dp),
            onChangePaymentMethod = {},
            maskCardNumber = "0004",
            showWarning = false,
            icon = R.drawable.ic_dollar_reskin
        )
        SelectedPaymentView(
            modifier = Modifier.padding(26.dp),
            onChangePaymentMethod = {},
            maskCardNumber = "0004",
            showWarning = false,
            icon = R.drawable.ic_mastercard_logo
        )

        SelectedPaymentView(
            modifier = Modifier.padding(26.dp),
            onChangePaymentMethod = {},
            maskCardNumber = "1234",
            showWarning = true,
            icon = R.drawable.ic_masterpass_visa_logo,
        )
    }
}
