/*
 * Collects NRIC verification state and marks the NRIC field with a red border and an error
 * message. Empty and invalid entries share one error view but get different texts. Other states
 * change nothing here.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VerifyInfoFragment.collectNricVerificationState() {
    // collectLatest drops unfinished work for an older state when a newer one arrives.
    viewModel.nricVerificationState.collectLatest { state ->
        when (state.nric) {
            is VerifyInfoUiState.NricVerification.EmptyNric -> {
                binding.etNric.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red,
                )
                // The text is set on every emission because both branches write to the same error
                // view.
                binding.tvNricError.text = getString(R.string.nric_error_message)
                binding.tvNricError.visibility = View.VISIBLE
            }

            is VerifyInfoUiState.NricVerification.InvalidNric -> {
                binding.etNric.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red,
                )
                binding.tvNricError.text = getString(R.string.nric_invalid_error_message)
                binding.tvNricError.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }
}
