/*
 * While the view lifecycle is at least in the given state, this runs collectBlockA with the view
 * model. It cancels when the lifecycle drops below that state and restarts when it re-enters.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SearchingFragment.repeatWhileStartedA(fragment: Fragment, state: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        with(this@repeatWhileStartedA) {
            collectBlockA(this.viewModel)
        }
    }
}
