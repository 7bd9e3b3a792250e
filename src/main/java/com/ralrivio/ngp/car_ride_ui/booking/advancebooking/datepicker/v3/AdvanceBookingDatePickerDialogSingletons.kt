/*
 * Holds two fixed composable lambdas that draw the platform's localized OK and Cancel labels in
 * one shared color and label style. Being top-level values, each is a single instance that every
 * caller shares.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

internal val AdvanceBookingDatePickerDialogLambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(android.R.string.ok),
        color = CdgZigColor.color02,
        style = CdgZigTextStyle.labelLarge,
    )
}

internal val AdvanceBookingDatePickerDialogLambda2: @Composable () -> Unit = {
    Text(
        text = stringResource(android.R.string.cancel),
        color = CdgZigColor.color02,
        style = CdgZigTextStyle.labelLarge,
    )
}
