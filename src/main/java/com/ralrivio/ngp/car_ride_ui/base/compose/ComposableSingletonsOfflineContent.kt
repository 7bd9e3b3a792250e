/*
 * Holds two composable lambdas in one object, so each exists once and can be shared: the first
 * draws the localized offline try-again caption in the action text color and large caption style,
 * and the second renders OfflineContent with an empty retry callback.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

internal object ComposableSingletonsOfflineContent {
    /**
     * The string is looked up inside the composable at composition time, so it comes from the
     * current context's resources rather than being fixed when the lambda is created.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val text = stringResource(R.string.offline_try_again);
        val style = CdgZigTextStyle.captionLarge;
        Text(text = text, color = CdgZigColor.actionText, style = style);
    }

    // Preview-style content with a no-op retry action
    internal val lambda_2: @Composable () -> Unit = {
        OfflineContent({});
    }
}
