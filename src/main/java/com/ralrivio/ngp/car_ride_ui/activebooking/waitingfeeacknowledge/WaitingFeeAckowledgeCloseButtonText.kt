/*
 * Shows the close button's label, taking the wording from a string resource and the color and
 * large subtitle style from the design system theme.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.waitingfeeacknowledge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun WaitingFeeAckowledgeCloseButtonText() {
    Text(
        text = stringResource(R.string.close_button),
        color = CdgZigColor.color17,
        style = CdgZigTextStyle.subtitleLarge
    )
}
