/*
 * Passes view states to a ViewStateHandler, rate-limited by a debounce, while the fragment's view
 * lifecycle is at least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce

internal suspend fun collectViewStateWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    activeBookingFragment: ActiveBookingFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // debounce(200) waits for 200 ms without a new state. States at 0 ms and 150 ms deliver
        // only the second one, at about 350 ms.
        activeBookingFragment.viewModel.viewState.debounce(200).collect(
            ViewStateHandler(activeBookingFragment)
        )
    }
}
