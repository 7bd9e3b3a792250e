/*
 * Copies the ride detail ads animation config from the view model into Compose state. It must be
 * called from a coroutine.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.compose.runtime.MutableState

import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig

internal class RideDetailAdsConfigLoader(
    private val rideDetailAdsConfig: MutableState<RideDetailAdsAnimationConfig>,
    private val fragment: ActiveBookingFragment
) {

    suspend operator fun invoke() {
        // If the config is null, the function returns early and the state keeps its earlier value.
        rideDetailAdsConfig.value = fragment.viewModel.getRideDetailAdsConfig() ?: return
    }
}
