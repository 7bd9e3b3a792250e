/*
 * Shows a validation error for any outcome other than None, then resets the stored outcome
 * whatever its value.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

internal class PairRideOutcomeCollector(private val fragment: ActiveBookingChangePaymentFragment) {
    suspend operator fun invoke(outcome: PairRideWithCashOutcome) {
        if (outcome !is PairRideWithCashOutcome.None) {
            fragment.onValidationError()
        }
        fragment.viewModel.resetPairRideDataOutcome()
    }
}
