/*
 * Holds one shared composable lambda that draws the pay button's label on a single line in the
 * design system's subtitleLarge style, with set colour, weight and overflow.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Because the lambda is a val in an object, it is built once and the same instance is shared by
 * every caller.
 */
internal object ComposableSingletonsOutstandingFeeAndPaymentKt {
    // Label of the pay button
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.pay_button),
            color = Color.b.g(),
            fontWeight = FontWeight.b.a(),
            overflow = TextOverflow.a.b(),
            maxLines = 1,
            style = CdgZigTextStyle.subtitleLarge
        )
    }
}
