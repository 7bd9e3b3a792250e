/*
 * Feeds every booking calendar state first through BookingCalendarTransform and then into
 * BookingCalendarCollector; run suspends for as long as the flow is collected.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class BookingCalendarObserver(private val fragment: BookTableFragment) {
    suspend fun CoroutineScope.run() {
        fragment.viewModel.bookingCalendarStateFlow
            .onEach(BookingCalendarTransform(fragment))
            .collect(BookingCalendarCollector(fragment)::invoke)
    }
}
