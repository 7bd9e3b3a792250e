/*
 * Draws a panel with rounded top corners that lists a fare and its outstanding fees above a single
 * full-width action button and a close icon. The caller owns all state: flags choose what the
 * button says and does, and callbacks report taps back. For an immediate payment, the button
 * reports the start through onPayToggle and then asks for payment. Once the caller sets isPaying,
 * the button is disabled, the close icon disappears and a progress indicator is shown.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData

/**
 * Every parameter has a default, so the composable renders with no arguments, as the preview does.
 * totalAmount falls back to amount, so without separate fee totals the lower and upper fare are
 * equal.
 */
@Composable
fun OutstandingFeesContent(
    modifier: Modifier = Modifier,
    amount: Double = 0.0,
    totalAmount: Double = amount,
    fees: List<BookingFeeItemUIData> = emptyList(),
    shouldPayOutStandingFeeImmediate: Boolean = false,
    shouldShowScheduleButton: Boolean = false,
    isPaying: Boolean = false,
    onPayToggle: (Boolean) -> Unit = {},
    onClose: () -> Unit = {},
    onBookRide: () -> Unit = {},
    onPayOutstandingFee: () -> Unit = {}
) {
    // While an immediate payment is running, the close icon is hidden and the button shows a progress state
    val shouldShowPayingButtonState = shouldPayOutStandingFeeImmediate && isPaying

    Box(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(CdgZigColor.color17, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children, so the close icon sits over the top-right corner of the Column
        // rather than taking its own row.
        if (!shouldShowPayingButtonState) {
            Icon(
                painter = painterResource(R.drawable.cdg_ic_close_small),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .background(CdgZigColor.color13, RoundedCornerShape(50))
                    .padding(10.dp)
                    .clickable(
                        onClick = { onClose() }
                    )
                    .align(Alignment.TopEnd)
            )
        }
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.cancellation_outstanding_fees_included),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall
            )
            // amount is the lower fare and totalAmount the upper one, for example 12.0 and 15.5
            // when fees add 3.5.
            OutstandingFeeList(
                fareLower = amount,
                fareUpper = totalAmount,
                fees = fees
            )
            // The arguments are positional: click handler, modifier, enabled flag, button type,
            // label slot, and an extra slot that is set only in the paying state. Because enabled
            // is !isPaying, taps are ignored once the caller marks payment as running.
            filledButtonByType(
                {
                    // onPayToggle(true) fires before onPayOutstandingFee, so the caller can set
                    // isPaying before the payment request starts.
                    if (shouldPayOutStandingFeeImmediate) {
                        onPayToggle(true)
                        onPayOutstandingFee()
                    } else {
                        onBookRide()
                    }
                },
                Modifier.fillMaxWidth(),
                !isPaying,
                ButtonTypes.LIGHT_BLUE,
                {
                    // The label is chosen in priority order. An immediate payment shows either the
                    // paying or the pay text, and shouldShowScheduleButton is then ignored.
                    // Otherwise the schedule flag picks the schedule text over book now.
                    Text(
                        text = if (shouldPayOutStandingFeeImmediate) {
                            if (isPaying) {
                                stringResource(R.string.btn_paying_out_standing_fee_text)
                            } else {
                                stringResource(R.string.btn_pay_out_standing_fee_text)
                            }
                        } else if (shouldShowScheduleButton) {
                            stringResource(R.string.btn_schedule_a_ride_text)
                        } else {
                            stringResource(R.string.cancellation_book_now)
                        },
                        color = if (shouldShowPayingButtonState) CdgZigColor.color16 else CdgZigColor.color17,
                        style = if (shouldShowPayingButtonState) CdgZigTextStyle.bodyLargeSemiBold else CdgZigTextStyle.subtitleLarge
                    )
                },
                if (shouldShowPayingButtonState) {
                    {
                        // The 20dp spinner appears only while an immediate payment is running,
                        // alongside the paying label.
                        CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    }
                } else {
                    null
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewOutstandingFeesContent() {
    // With the defaults this shows a zero fare and no fees. The close icon is visible and the
    // button is labelled book now.
    OutstandingFeesContent()
}
