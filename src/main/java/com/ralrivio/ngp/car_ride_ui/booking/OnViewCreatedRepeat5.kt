/*
 * Runs onViewCreatedBlock5 for context while the view lifecycle is at least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.onViewCreatedRepeat5(
    fragment: Fragment, minActiveState: Lifecycle.State, context: BookingFragment
) {
    // Starts the block again after each drop below minActiveState; viewLifecycleOwner throws if
    // the view doesn't exist.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        onViewCreatedBlock5(context)
    }
}
