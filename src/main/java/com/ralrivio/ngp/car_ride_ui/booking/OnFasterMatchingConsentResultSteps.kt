/*
 * Handles the answer from the faster-matching consent dialog. A dismissal re-enables booking and
 * stops. Either consent choice disables booking, records whether to keep the standard vehicle,
 * then checks outstanding fees before creating the booking.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_ui.faster_matching.FasterMatchingConsentDialog

internal suspend fun BookingViewModel.onFasterMatchingConsentResultSteps(
    result: FasterMatchingConsentDialog.Result
) {
    when (result) {
        is FasterMatchingConsentDialog.Result.EnableFasterMatching -> {
            setShouldKeepStandardVehicle(null)
            enableBookingState(enable = false)
        }
        is FasterMatchingConsentDialog.Result.KeepStandard -> {
            viewStateValue.pendingFasterMatchingConfig?.fallbackDispatchParams?.let {
                setShouldKeepStandardVehicle(it)
            }
            enableBookingState(enable = false)
        }
        is FasterMatchingConsentDialog.Result.Dismiss -> {
            enableBookingState(enable = true)
            // Returning here skips both the fee check and the booking creation below.
            return
        }
    }
    checkLoadOutstandingFees {
        createBooking(false)
    }
}
