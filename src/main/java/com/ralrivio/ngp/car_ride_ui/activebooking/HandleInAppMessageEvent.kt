/*
 * Logs each chat event, then either opens the chat screen or shows a toast when chat setup has
 * failed.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import timber.log.Timber

internal fun ActiveBookingFragment.handleInAppMessageEvent(state: InAppMessageEvent) {
    Timber.tag("ChatViewState").d("state: $state")
    when (state) {
        InAppMessageEvent.GoToChat -> navigateToChat()
        is InAppMessageEvent.ChatInitializationFailed -> {
            showToast("Message initialization failed!")
        }
    }
}
