/*
 * Passes pair ride data outcomes to the fragment's collector; a newer outcome cancels unfinished
 * handling of the previous one.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveBookingChangePaymentFragment.collectPairRideDataOutcome() =
    viewModel.pairRideDataOutcome.collectLatest(pairRideDataOutcomeCollector)
