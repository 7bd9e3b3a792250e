/*
 * Keeps the chat button's icon in step with the view model's new-message flag.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveBookingFragment.launchHasNewMessage(minActiveState: Lifecycle.State) {
    // Collection pauses below minActiveState and resumes on re-entry, so the icon is refreshed
    // with the latest flag when the screen returns.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        viewModel.hasNewMessageState.collectLatest { hasNewMessage ->
            updateChatIcon(hasNewMessage)
        }
    }
}
