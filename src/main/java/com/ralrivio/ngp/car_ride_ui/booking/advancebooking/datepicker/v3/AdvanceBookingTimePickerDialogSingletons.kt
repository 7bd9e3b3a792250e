/*
 * Holds one fixed composable lambda that draws the platform's localized Cancel label, shared as a
 * single top-level instance.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Uses subtitleLarge, not the labelLarge style of the date dialog's labels, so this cancel text
 * can differ in size from that one.
 */
internal val AdvanceBookingTimePickerDialogLambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(android.R.string.cancel),
        color = CdgZigColor.color02,
        style = CdgZigTextStyle.subtitleLarge,
    )
}
