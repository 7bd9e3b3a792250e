/*
 * Holds two shared composable lambdas: a small close icon tinted with a design-system color, and a
 * call to RegisterOptInHeader that uses its default arguments.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.ngp.car_ride_ui.R

object ComposableSingletonsRegisterOptInHeaderKt {
    /**
     * Setting contentDescription to null gives accessibility services no label, so the icon is
     * treated as decorative.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_close_small),
                contentDescription = null,
                tint = CdgZigColor.color10,
            )
        }

    @JvmField
    val lambda_2: @Composable () -> Unit =
        {
            RegisterOptInHeader()
        }
}
