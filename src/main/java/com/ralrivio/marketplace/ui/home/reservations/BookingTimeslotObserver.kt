/*
 * Runs every timeslot state through TimeslotProgressCollector before TimeslotCollector, and passes
 * the receiving scope on so the latter can launch calendar reloads.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class BookingTimeslotObserver(private val fragment: BookTableFragment) {
    suspend fun CoroutineScope.run() {
        fragment.viewModel.bookingTimeslotStateFlow
            .onEach(TimeslotProgressCollector(fragment)::invoke)
            .collect(TimeslotCollector(fragment, this@run)::invoke)
    }
}
