package com.ralrivio.ngp.car_ride_ui.activebooking

import kotlinx.coroutines.flow.FlowCollector

/**
 * All next-block logic lives in the view model.
 */
internal suspend fun ActiveBookingFragment.handleNextBlockStep() {
    viewModel.handleNextBlock()
}

/** A waiting-fee block's countdown ran out: the next block applies. */
internal class CountdownFinishedHandler(private val fragment: ActiveBookingFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.handleNextBlockStep()
    }
}
