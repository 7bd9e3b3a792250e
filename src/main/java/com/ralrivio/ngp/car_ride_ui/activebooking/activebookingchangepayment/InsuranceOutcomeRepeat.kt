/*
 * Restarts insurance-outcome collection each time the view lifecycle reaches the given state, and
 * cancels it when the lifecycle drops below that state.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ActiveBookingChangePaymentFragment.repeatInsuranceOutcome(lifecycleState: Lifecycle.State) =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) { collectInsuranceOutcome() }
