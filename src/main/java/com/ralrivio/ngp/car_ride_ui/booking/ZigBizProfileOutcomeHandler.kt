/*
 * Maps the profile-load outcome to loading state. On failure it stops loading, shows an error
 * whose positive button runs ZigBizErrorRetryAction, and resets the outcome.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_ui.R

internal class ZigBizProfileOutcomeHandler(private val fragment: BookingFragment) {
    suspend operator fun invoke(outcome: Outcome<Unit>) {
        when (outcome) {
            is Outcome.Progress -> fragment.setLoading(outcome.loading)
            is Outcome.Success -> fragment.setLoading(false)
            is Outcome.Failure -> {
                fragment.setLoading(false)
                fragment.showErrorWithTitle(
                    errorMessage =
                        fragment.getString(
                            R.string.get_zigbiz_profile_error_msg,
                        ),
                    title = null,
                    onPositive = ZigBizErrorRetryAction(fragment),
                )

                // Only the failure branch resets the outcome. Progress and Success leave it as is.
                fragment.viewModel.resetZigBizProfileOutcome()
            }
        }
    }
}
