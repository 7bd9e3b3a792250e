/*
 * Shows a panel with rounded top corners that reports a waiting time and fee and offers one
 * acknowledge button. The waived flag switches the title and fee line to their waived strings. The
 * composable holds no state: the caller supplies the time, fee and flag and handles the button's
 * click. Two previews render the charged and waived variants with the same sample numbers.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.waitingfeeacknowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Preview of the charged variant, since waived keeps its default of false.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewWaitingFeeAcknowledgeContent() {
    WaitingFeeAcknowledgeContent(time = 9, fee = 6.00)
}

/**
 * Same numbers as the charged preview, so the two can be compared side by side.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewWaiveWaitingFeeAcknowledgeContent() {
    WaitingFeeAcknowledgeContent(time = 9, fee = 6.00, waived = true)
}

/**
 * Every parameter has a default, so a bare call shows zero time and zero fee, and its button does
 * nothing until the caller passes onClick.
 */
@Composable
fun WaitingFeeAcknowledgeContent(
    modifier: Modifier = Modifier,
    time: Int = 0,
    fee: Double = 0.0,
    waived: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The background is applied before the padding, so the colored shape also covers the padded
    // area; swapping the two would leave the padding uncolored.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                color = CdgZigColor.color17,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // This 8dp adds to the box's 16dp top padding, so the title sits 24dp below the panel's
        // top edge; spacedBy puts 12dp between each child.
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(
                    if (waived) R.string.active_booking_waiting_fee_acknowledge_title_waived
                    else R.string.active_booking_waiting_fee_acknowledge_title
                ),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall,
            )
            // The time is passed unformatted into the string resource.
            Text(
                text = stringResource(R.string.active_booking_waiting_fee_acknowledge_time_x, time),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.bodyMedium,
            )
            // The fee is formatted by CurrencyHelper in both cases, so the waived text still shows
            // the amount, 6.00 in the preview. The extra top padding adds to the 12dp column gap.
            Text(
                text = stringResource(
                    if (waived) R.string.active_booking_waiting_fee_acknowledge_fee_waived_x
                    else R.string.active_booking_waiting_fee_acknowledge_fee_x,
                    CurrencyHelper.format(fee)
                ),
                modifier = Modifier.padding(
                    top = CdgZigThemeTokens.spacing.part1()
                ),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.bodyMedium,
            )
            // The group spacing token adds to the 12dp gap, which sets the button apart from the
            // text above.
            filledButtonByType(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = CdgZigThemeTokens.spacing.group()),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text = stringResource(R.string.active_booking_waiting_fee_acknowledge_btn),
                        style = CdgZigTextStyle.labelLarge
                    )
                },
                onClick = onClick
            )
        }
    }
}
