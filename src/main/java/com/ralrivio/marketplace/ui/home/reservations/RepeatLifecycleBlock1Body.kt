/*
 * Starts two collectors in the given scope, so cancelling that scope stops both. The first updates
 * the progress indicator, then passes each calendar state with retry and back callbacks to its
 * handler. The second forwards reservation states, cancelling an unfinished handler when a newer
 * state arrives.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun BookTableFragment.repeatLifecycleBlock1Body(scope: CoroutineScope) {
    scope.launch {
        viewModel.stateBookingCalendar
            .onEach { state -> timeLayoutVisibilityCollector(state) }
            .collect { state ->
                // Retry reloads the calendar, back leaves the screen
                handleStateBookingCalendar(
                    state,
                    BookingCalendarRefreshAction(this@repeatLifecycleBlock1Body),
                    PopBackStackAction(this@repeatLifecycleBlock1Body)
                )
            }
    }

    scope.launch {
        viewModel.stateBookingReservation.collectLatest { state ->
            handleStateBookingReservation(state)
        }
    }
}
