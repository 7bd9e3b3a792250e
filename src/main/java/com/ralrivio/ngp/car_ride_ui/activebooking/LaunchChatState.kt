/*
 * Routes the view model's chat events to the fragment's in-app message event handler.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveBookingFragment.launchChatState(minActiveState: Lifecycle.State) {
    // Collection stops below minActiveState and restarts on re-entry, and this call suspends until
    // the view lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        viewModel.chatViewState.collectLatest { state ->
            handleInAppMessageEvent(state)
        }
    }
}
