package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas for preview and default content.
 */
object ComposableSingletonsCopyableTripNoComponent {

    /**
     * Sample trip number lets the copyable row render without real trip data.
     */
    @JvmField
    internal val copyableTripNo: @Composable () -> Unit = {
        CopyableTripNoComponent(tripNo = "3234034298")
    }
}
