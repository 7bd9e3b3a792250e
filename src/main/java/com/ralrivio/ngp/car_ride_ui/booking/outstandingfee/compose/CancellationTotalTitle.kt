/*
 * Holds a ready-made title slot matching BaseBookingFeeRow's RowScope lambda type. It shows the
 * cancellation_total string in color10 with titleLarge, and stringResource resolves the text
 * during composition, so it follows the current locale.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

internal val CancellationTotalTitle: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancellation_total),
        color = CdgZigColor.color10,
        style = CdgZigTextStyle.titleLarge
    )
}
