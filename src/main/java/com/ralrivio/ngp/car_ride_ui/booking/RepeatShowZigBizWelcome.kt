/*
 * Collects ZigBiz welcome states only while the given fragment's view lifecycle is at least
 * minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.repeatShowZigBizWelcome(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
    // Restarts collection on each return to minActiveState and cancels it when the lifecycle drops
    // below.
    lifecycle.repeatOnLifecycle(minActiveState) { collectShowZigBizWelcomeState() }
}
