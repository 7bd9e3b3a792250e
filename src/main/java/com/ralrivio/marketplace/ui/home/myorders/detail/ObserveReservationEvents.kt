/*
 * Runs the three reservation event handlers while the owner's view lifecycle is at least `state`.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun ReservationDetailsFragment.observeReservationEvents(
    owner: Fragment,
    state: Lifecycle.State
) {
    // Each handler runs in its own coroutine, and all are cancelled together below `state`.
    owner.viewLifecycleOwner.repeatOnLifecycle(state) {
        launch { firstReservationEvent() }
        launch { secondReservationEvent() }
        launch { thirdReservationEvent() }
    }
}
