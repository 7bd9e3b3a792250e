/*
 * Handles the outcome of a vehicle number check. The keyboard is hidden first; on success the
 * payment method is checked for the booking's vehicle number, and on failure the error message is
 * shown as a toast.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.util.showErrorToast

internal fun ActiveBookingChangePaymentFragment.handleCheckVehicleOutcome(
    outcome: Outcome<String>
) {
    val activity = requireActivity()
    hideKeyboard(activity)
    // Progress does nothing, while success and failure both reset the check outcome once they are
    // handled.
    when (outcome) {
        is Outcome.Progress -> {}
        is Outcome.Success -> {
            viewModel.checkPaymentMethod(navArgs.key.vehicleNumber)
            viewModel.resetCheckVehicleNumberOutcome()
        }
        is Outcome.Failure -> {
            outcome.e.message?.let {context?.showErrorToast(it) }
            viewModel.resetCheckVehicleNumberOutcome()
        }
    }
}
