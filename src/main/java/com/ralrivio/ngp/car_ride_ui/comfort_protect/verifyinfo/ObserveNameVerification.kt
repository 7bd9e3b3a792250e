/*
 * Reflects the name verification state from the view model on the first and last name fields. Each
 * emitted state goes through two separate when blocks, one per field, so both fields can show an
 * error at once. An invalid name and an empty name both get the red background but different
 * messages.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VerifyInfoFragment.observeNameVerification() {
    // For each field, states other than its two error cases leave its background and error text
    // unchanged.
    viewModel.nameVerificationState.collectLatest { state ->
        when (state.firstName) {
            is VerifyInfoUiState.NameVerification.InvalidFirstName -> {
                binding.etFirstName.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                // The invalid-name message is shared with the last name field, while the
                // empty-name messages are field-specific.
                binding.tvFirstNameError.text = getString(R.string.invalid_name_error_message)
                binding.tvFirstNameError.visibility = View.VISIBLE
            }

            is VerifyInfoUiState.NameVerification.EmptyFirstName -> {
                binding.etFirstName.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.tvFirstNameError.text = getString(R.string.first_name_error_message)
                binding.tvFirstNameError.visibility = View.VISIBLE
            }

            else -> Unit
        }

        // Runs after the first-name check whatever its outcome, since neither branch returns
        // early.
        when (state.lastName) {
            is VerifyInfoUiState.NameVerification.InvalidLastName -> {
                binding.etLastName.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.tvLastNameError.text = getString(R.string.invalid_name_error_message)
                binding.tvLastNameError.visibility = View.VISIBLE
            }

            is VerifyInfoUiState.NameVerification.EmptyLastName -> {
                binding.etLastName.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.tvLastNameError.text = getString(R.string.last_name_error_message)
                binding.tvLastNameError.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }
}
