/*
 * Ends advance booking polling after the configured timeout by cancelling the polling job and
 * publishing a failed outcome.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.config.model.PollingAJStatusConfig
import com.ralrivio.core.data.types.Outcome
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun BookingViewModel.handleAjStatusTimeout(config: PollingAJStatusConfig) {
    // Wait for timeout duration and fetch failed if timeout reached
    delay(config.fetchTimeoutInSecs.seconds)
    pollingAJStatusJob?.cancel()
    // The failure carries a bare Throwable with no message or cause.
    _advanceBookingOutcome.update { Outcome.failure(Throwable()) }
}
