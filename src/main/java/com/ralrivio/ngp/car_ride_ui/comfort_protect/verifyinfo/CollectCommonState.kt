/*
 * Collects the view model's shared state and applies it to the proceed button, the loading
 * indicator and error messages each time it emits.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VerifyInfoFragment.collectCommonState() {
    viewModel.commonState.collectLatest { state ->
        binding.btnProceed.isEnabled = state.isProceedBtnEnabled
        setLoading(state.isLoading)
        state.error?.let {
            // The click handler passes null to setError.
            showError(it.message) {
                viewModel.setError(null)
            }
        }
        // Checked apart from state.error, so one state can raise both messages.
        if (state.needToConfirmExclusionList) {
            showError(
                resources.getString(R.string.error_msg_need_to_confirm_exclusion_list),
                onClick = {
                    viewModel.setError(null)
                },
            )
        }
    }
}
