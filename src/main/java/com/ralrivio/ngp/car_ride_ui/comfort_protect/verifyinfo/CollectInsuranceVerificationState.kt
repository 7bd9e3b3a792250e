/*
 * Collects insurance activation state and navigates once it changes. An activated state opens
 * insurance creation. A state activated outside the landing flow goes back instead. The activate
 * state is reset before each navigation call.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import kotlinx.coroutines.flow.collectLatest

internal suspend fun VerifyInfoFragment.collectInsuranceVerificationState() {
    viewModel.insuranceVerificationState.collectLatest { state ->
        if (state.isActivated) {
            viewModel.resetActivateState()
            navigator.navigateToCreateInsurance(navArgs.fromComfortProtectLanding)
        } else if (state.insuranceActivatedNotFromCPLanding) {
            viewModel.resetActivateState()
            navigator.navigateBack()
        }
    }
}
