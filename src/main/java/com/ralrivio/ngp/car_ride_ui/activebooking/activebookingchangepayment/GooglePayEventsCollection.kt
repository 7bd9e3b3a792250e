/*
 * Passes coordinator events to the fragment's collector; a newer event cancels unfinished handling
 * of the previous one.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveBookingChangePaymentFragment.collectGooglePayEvents() =
    googlePayCoordinator.events.collectLatest(googlePayEventCollector)
