/*
 * Shows the insurance info on success, or a parsed error pair on failure. The view model's
 * insurance outcome is then always cleared.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo

internal fun SearchingFragment.handleInsuranceOutcome(outcome: Outcome<NgpUserInsuranceInfo>) {
    when (outcome) {
        is Outcome.Failure -> {
            val errorPair = errorHelper.parseError(outcome.e)
            with(this@handleInsuranceOutcome) {
                showErrorWithTitle(
                    errorPair.first,
                    errorPair.second,
                )
            }
        }

        is Outcome.Success -> showInsurance(outcome.data)

        else -> {}
    }
    // This runs after every branch, so even ignored outcomes are consumed.
    viewModel.resetInsuranceOutcome()
}
