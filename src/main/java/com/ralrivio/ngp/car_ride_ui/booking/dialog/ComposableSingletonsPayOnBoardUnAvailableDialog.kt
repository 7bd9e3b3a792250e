/*
 * Prebuilt Compose text slots for the labels of the two pay-on-board dialog buttons.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Proceed-with-cash label in the plain subtitleLarge style.
 */
internal val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.btn_proceed_with_cash),
        style = CdgZigTextStyle.subtitleLarge
    )
}

/**
 * copy keeps every other attribute of subtitleLarge and changes only the colour to color02.
 */
internal val lambda2: @Composable () -> Unit = {
    Text(text = stringResource(R.string.btn_change_payment_method), style = CdgZigTextStyle.subtitleLarge.copy(color = CdgZigColor.color02))
}
