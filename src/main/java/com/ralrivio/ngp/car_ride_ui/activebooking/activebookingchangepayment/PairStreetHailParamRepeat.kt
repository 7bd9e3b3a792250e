/*
 * Restarts street-hail-parameter collection each time the view lifecycle reaches the given state;
 * dropping below that state cancels it before the reset runs.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ActiveBookingChangePaymentFragment.repeatPairStreetHailParam(lifecycleState: Lifecycle.State) =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) { collectPairStreetHailParam() }
