package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsRegisterOptInUiContentKt {
    /**
     * Only the isChecked = true state is held here, and no disabled variant is provided.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit =
        {
            RegisterOptInUiContent(isChecked = true)
        }
}
