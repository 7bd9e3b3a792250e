/*
 * Turns each countdown tick into waiting-fee text on the details view: CountdownStateHandler
 * receives the ticks and calls handleCountdown, which formats the remaining time and writes it
 * into the target-address field.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.extensions.formatHMSFromMillis
import com.ralrivio.ngp.car_ride_ui.util.CountdownTicker
import com.ralrivio.ngp.car_ride_ui.util.helper.toUiData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ActiveBookingFragment.handleCountdown(state: CountdownTicker.State) = binding.nsvDetails.run {
    // If no waiting-fee block has been applied, this tick shows nothing.
    val block = viewModel.getAppliedWaitingFeeBlock() ?: return@run
    val ui = block.toUiData(requireContext(), state.remainingMillis.formatHMSFromMillis())
    if (ui != null) {
        tvTargetAddress.text = ui.description
    }
}

/** Each tick of the waiting-fee countdown, shown on the screen. */
internal class CountdownStateHandler(private val fragment: ActiveBookingFragment) : FlowCollector<CountdownTicker.State> {
    override suspend fun emit(value: CountdownTicker.State) {
        fragment.handleCountdown(value)
    }
}
