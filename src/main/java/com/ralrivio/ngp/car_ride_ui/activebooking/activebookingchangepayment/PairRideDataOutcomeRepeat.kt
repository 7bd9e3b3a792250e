/*
 * Restarts pair-ride-data collection each time the view lifecycle reaches the given state, and
 * cancels it below that state; the call suspends until the lifecycle is destroyed.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ActiveBookingChangePaymentFragment.repeatPairRideDataOutcome(lifecycleState: Lifecycle.State) =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) { collectPairRideDataOutcome() }
