/*
 * Reruns observeStarted12 for booking whenever this fragment's view lifecycle reaches state, and
 * cancels that run when the lifecycle drops below state.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.whenStarted12(state: Lifecycle.State, booking: BookingFragment) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        observeStarted12(booking)
}
