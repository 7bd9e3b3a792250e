/*
 * Renders the localized keep-booking label as a single Text, using the design system's bodyLarge
 * style in color17 at semibold weight.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun CancellationKeepBookingText() {
    // The explicit fontWeight overrides any weight that bodyLarge carries, so the label stays
    // semibold.
    Text(
        text = stringResource(id = R.string.cancellation_reason_keep_booking_button),
        color = CdgZigColor.color17,
        fontWeight = FontWeight.SemiBold,
        style = CdgZigTextStyle.bodyLarge,
    )
}
