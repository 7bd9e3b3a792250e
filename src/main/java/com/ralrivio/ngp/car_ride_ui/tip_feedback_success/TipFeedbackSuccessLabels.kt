/*
 * Defines two composable labels, "view receipt" and "done", read from string resources. Both use
 * the large subtitle text style but different theme colors. Because they are top-level values,
 * every caller shares the same lambda instance.
 */
package com.ralrivio.ngp.car_ride_ui.tip_feedback_success

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

val viewReceiptLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.active_booking_btn_view_receipt),
        color = CdgZigColor.color08,
        style = CdgZigTextStyle.subtitleLarge,
    )
}
val doneLabel: @Composable () -> Unit  = {
    Text(
        text = stringResource(id = R.string.cta_done),
        color = CdgZigColor.color17,
        style = CdgZigTextStyle.subtitleLarge
    )
}
