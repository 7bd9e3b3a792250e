package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.payment.domain.model.PreAuthResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each pre-auth result onto the fragment's loading flag, the failure handler or the
 * trip-reason prompt.
 */
private class PreAuthResultCollector(
    private val bookingFragment: BookingFragment
) : FlowCollector<PreAuthResult> {

    override suspend fun emit(result: PreAuthResult) {
        when (result) {
            is PreAuthResult.Failed -> {
                bookingFragment.setLoading(false)
                bookingFragment.onPreAuthPaymentFailure(
                    result.e,
                    bookingFragment.preAuthPaymentFailureCallback
                )
            }

            PreAuthResult.Loading -> {
                bookingFragment.setLoading(true)
            }

            PreAuthResult.TripReasonRequired -> {
                bookingFragment.setLoading(false)
                // The flag is cleared before the sheet opens, so repeated TripReasonRequired
                // results show the sheet once until the flag is set again.
                if (bookingFragment.shouldShowBookingError) {
                    bookingFragment.shouldShowBookingError = false
                    bookingFragment.showTripReasonSelectionBottomSheet()
                }
            }
            
            else -> bookingFragment.setLoading(false)
        }
    }
}
