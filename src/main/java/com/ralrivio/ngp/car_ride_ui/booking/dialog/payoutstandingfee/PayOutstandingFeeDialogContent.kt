/*
 * Builds the body of a dialog that lists outstanding fees and offers two actions. A column stacks
 * a title, a subtitle, a rounded panel with one PayOutstandingFeeItem per entry of the given list,
 * a description, then a filled confirm button and an outlined cancel button. The content keeps no
 * state of its own: the caller supplies the entries and two callbacks, and each button click only
 * forwards to its callback. Showing, dismissing or paying are left to whoever hosts this content.
 * A preview renders it with two sample fees.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton as CdgZigOutLinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.LocalCorner as LocalCdgZigCorner
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Draws the whole dialog body from its arguments alone. The list defaults to empty, in which case
 * the fee panel gets no rows and only its horizontal padding. Callers must pass both callbacks,
 * since neither has a default.
 */
@Composable
internal fun PayOutstandingFeeDialogContent(
    list: List<PayOutstandingFeeUIData> = listOf(),
    onUpdateNow: () -> Unit,
    onClose: () -> Unit
) {
    // The Box wraps its content height, so the dialog grows with the number of fee rows. The
    // background comes before padding in the modifier chain, so the rounded fill covers the padded
    // margin as well as the column.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .background(
                color = CdgZigColor.color17,
                shape = RoundedCornerShape(LocalCdgZigCorner.current.large)
            )
            .padding(PaddingValues((MaterialTheme.spacing.large)))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {

            Text(
                text = stringResource(id = R.string.booking_pay_outstanding_fee_title_text),
                style = CdgZigTextStyle.headlineSmall,
                color = CdgZigColor.color10,
            )

            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.spacing.small)
            )

            Text(
                text = stringResource(id = R.string.booking_pay_outstanding_fee_sub_title_text),
                style = CdgZigTextStyle.labelLarge,
                color = CdgZigColor.color10,
            )

            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.spacing.medium)
            )

            // The panel applies the same ordering: the fill spans the full width first, then the
            // horizontal padding insets the rows from its rounded edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = CdgZigColor.color12,
                        shape = RoundedCornerShape(MaterialTheme.corner.medium)
                    )
                    .padding(
                        horizontal = MaterialTheme.spacing.medium
                    ),
            ) {

                // Rows appear in list order, one per entry. Each row takes its vertical padding
                // from the medium corner token, not from a spacing token, so changing corner sizes
                // also changes the row gaps.
                list.forEach { item ->
                    PayOutstandingFeeItem(
                        modifier = Modifier.padding(vertical = MaterialTheme.corner.medium),
                        data = item
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.spacing.medium)
            )

            Text(
                text = stringResource(id = R.string.booking_pay_outstanding_fee_description_text),
                style = CdgZigTextStyle.labelLarge,
                color = CdgZigColor.color10,
            )

            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.spacing.large)
            )

            // The button is always enabled, so a tap calls onUpdateNow no matter how many entries
            // the list holds, even zero.
            CdgZigButton(
                onClick = {
                    onUpdateNow()
                },
                type = ButtonTypes.LIGHT_BLUE,
                modifier = Modifier.fillMaxWidth(),
                enabled = true
            ) {
                Text(stringResource(id = R.string.booking_pay_outstanding_fee_confirm_btn_text))
            }

            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.spacing.small)
            )


            // The outlined cancel button uses the same medium corner shape as the fee panel. Its
            // border is created as enabled to match the button's own enable flag.
            CdgZigOutLinedButton(
                enable = true,
                onClick = {
                    onClose()
                },
                modifier = Modifier.fillMaxWidth(),
                border = CdgZigButtonDefaults.outlinedButtonBorder(
                    borderColor = CdgZigColor.color02,
                    enabled = true
                ),
                shape = RoundedCornerShape(MaterialTheme.corner.medium),
                text = {
                Text(stringResource(id = R.string.booking_pay_outstanding_fee_cancel_btn_text))
            })
        }
    }
}

/**
 * Supplies two sample entries and empty callbacks so that stacked rows can be checked in the IDE
 * preview.
 */
@Preview
@Composable
fun PayOutstandingFeeDialogContentPreview() {
    PayOutstandingFeeDialogContent(
        list = listOf(
            PayOutstandingFeeUIData(
                amount = "$10.00",
                subtitle = "Late fee for booking #12345"
            ),
            PayOutstandingFeeUIData(
                amount = "$5.00",
                subtitle = "Cancellation fee for booking #67890"
            )
        ),
        onUpdateNow = {},
        onClose = {}
    )
}
