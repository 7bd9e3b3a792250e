/*
 * Repeatedly fetches the active bookings until one matches the given reference, then publishes the
 * current booking payload as the advance booking result and stops both polling jobs.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.config.model.PollingAJStatusConfig
import com.ralrivio.core.data.types.Outcome
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

// Polls the active bookings until the booking with the given reference shows up
internal suspend fun BookingViewModel.pollAdvanceBooking(config: PollingAJStatusConfig, bookingRefId: String) {
    while (coroutineContext.isActive) {
        val result = getActiveBookingsUseCase()
        // A null list counts as no match, so polling continues after the configured interval.
        if (result.data?.any { it.refID == bookingRefId } == true) {
            _advanceBookingOutcome.update { Outcome.success(currentBookingPayload) }
            setAdvanceBookingRefId(currentBookingPayload.refId)
            // The loop ends when its coroutine is cancelled, which makes isActive false; a match
            // does not break it by itself.
            pollingAJStatusJob?.cancel()
            pollingAJStatusTimeoutJob?.cancel()
        } else {
            delay(config.fetchIntervalInSecs.seconds)
        }
    }
}
