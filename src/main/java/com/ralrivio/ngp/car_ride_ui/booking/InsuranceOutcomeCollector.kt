/*
 * Handles the insurance info outcome. Success shows the tooltip, clears the stored outcome and
 * stops loading. Failure shows a parsed error with a title and clears the outcome. Progress only
 * refreshes the booking buttons.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import timber.log.Timber

internal class InsuranceOutcomeCollector(private val fragment: BookingFragment) {
    suspend operator fun invoke(outcome: Outcome<NgpUserInsuranceInfo>) {
        with(fragment) {
            when (outcome) {
                is Outcome.Success -> {
                    showTooltip()
                    viewModel.resetInsuranceOutcome()
                    setLoading(false)
                }
                is Outcome.Failure -> {
                    // On failure the tooltip still appears for pay-onboard bookings.
                    if (viewModel.currentBookingPayload.paymentMode.isPayOnboard) {
                        showTooltip()
                    }
                    // The parsed error is split into a title and a message for the dialog.
                    errorHelper.parseError(outcome.e).also { (title, message) ->
                        showErrorWithTitle(
                            title,
                            message
                        )
                    }
                    Timber.e(outcome.e)
                    viewModel.resetInsuranceOutcome()
                }
                is Outcome.Progress -> {
                    refreshBookingButtons()
                }
            }
        }
    }
}
