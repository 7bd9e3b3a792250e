/*
 * Holds one composable lambda in an object that draws the rebook button's label, and @JvmField
 * exposes it as a plain static field rather than through a getter.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.CdgTextSecondary
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Holds composable lambdas for preview and default content.
 */
object ComposableSingletonsDetailContent {

    /**
     * The label uses the CdgTextSecondary colour and SemiBold weight over the subtitleLarge style,
     * and the explicit fontWeight takes precedence over any weight the style carries.
     */
    @JvmField
    internal val rebookButtonText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.trip_details_btn_rebook),
            color = CdgTextSecondary,
            fontWeight = FontWeight.SemiBold,
            style = CdgZigTextStyle.subtitleLarge,
        )
    }
}
