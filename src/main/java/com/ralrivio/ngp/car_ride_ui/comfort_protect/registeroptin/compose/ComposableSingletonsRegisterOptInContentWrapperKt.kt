/*
 * Holds one shared composable lambda that calls RegisterOptInContentWrapper with all of its
 * default arguments.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsRegisterOptInContentWrapperKt {
    @JvmField
    val lambda_1: @Composable () -> Unit =
        {
            RegisterOptInContentWrapper()
        }
}
