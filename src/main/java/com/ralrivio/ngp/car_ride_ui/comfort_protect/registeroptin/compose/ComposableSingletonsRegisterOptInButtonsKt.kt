/*
 * Keeps four parameterless composable lambdas as fields of one object, so each is created once and
 * shared by every caller: an opt-in label, a 50 dp logo image, and two calls to
 * RegisterOptInButtons. Each lambda reads resources through the current composition when run, so
 * it can only be invoked from composable code.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage

object ComposableSingletonsRegisterOptInButtonsKt {
    @JvmField
    val lambda_1: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.button_opt_in_singpass),
                color = CdgZigColor.color08,
                style = CdgZigTextStyle.captionLarge.copy(fontSize = 10.sp),
            )
        }

    /**
     * Modifier.size(50.dp) sets both width and height, so FitImage is laid out in a fixed 50 by 50
     * dp square.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit =
        {
            FitImage(
                modifier = Modifier.size(50.dp),
                painter = painterResource(id = R.drawable.ic_singpass_logo_fullcolours),
            )
        }

    /**
     * Calls RegisterOptInButtons with every argument left at its default.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit =
        {
            RegisterOptInButtons()
        }

    /**
     * lambda_3 relies on RegisterOptInButtons' defaults, while this one differs only by passing
     * isSingPassOptInEnabled = true.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit =
        {
            RegisterOptInButtons(isSingPassOptInEnabled = true)
        }
}
