/*
 * On a Failure outcome, shows an error dialog whose positive action switches to personal. The
 * stored outcome is then reset. Any other outcome is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_ui.R

internal class ResetZigBizProfileErrorCollector(private val fragment: ActiveBookingChangePaymentFragment) {
    suspend operator fun invoke(outcome: Outcome<Unit>) {
        when (outcome) {
            is Outcome.Failure -> {
                val errorMessage = fragment.getString(R.string.get_zigbiz_profile_error_msg)
                fragment.showErrorWithTitle(
                    errorMessage,
                    null,
                    onPositive = SwitchToPersonalAction(fragment)
                )
                // The reset runs right after the dialog is shown, not when it is confirmed.
                fragment.viewModel.resetZigBizProfileOutcome()
            }
            else -> {}
        }
    }
}
