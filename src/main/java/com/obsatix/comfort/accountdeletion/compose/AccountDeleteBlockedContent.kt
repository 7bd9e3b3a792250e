/*
 * Renders the card shown when account deletion is blocked by outstanding fees. The card holds a
 * title, an explanatory line, the fee items passed in and a full-width close button. The
 * composable keeps no state of its own. The caller supplies the fees and decides through onClose
 * what closing does, which is the only action the card offers.
 */
package com.obsatix.comfort.accountdeletion.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.booking.cancellation.compose.AdditionalFeeList
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData as AdditionalFeeUI

/**
 * The title, description and button render whatever feeUIs holds, even when the list is empty; the
 * list goes unchanged to AdditionalFeeList.
 */
@Composable
fun AccountDeleteBlockedContent(
    modifier: Modifier = Modifier,
    feeUIs: List<AdditionalFeeUI>,
    onClose: () -> Unit
) {
    // The background is applied before the padding, so the 16dp rounded fill also covers the 24dp
    // inner padding around the content.
    Column(
        modifier = modifier
            .background(
                color = CdgZigColor.color17,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.account_deletion_blocked),
            modifier = Modifier.padding(bottom = 8.dp),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.headlineSmall
        )
        Text(
            stringResource(R.string.account_deletion_blocked_outstanding_fees_description),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium
        )
        // The 20dp top padding separates the fee list from the description above it.
        AdditionalFeeList(
            modifier = Modifier.padding(
                top = 20.dp
            ),
            fees = feeUIs
        )
        // The button fills the card's width and calls onClose directly, with no confirmation step.
        filledButtonByType(
            onClick = onClose,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 24.dp
                ),
            text = {
                Text(
                    stringResource(R.string.close_button),
                    style = CdgZigTextStyle.subtitleLarge
                )
            },
            buttonType = ButtonTypes.LIGHT_BLUE
        )
    }
}
