/*
 * Maps each email verification state from the view model to the email error text and the
 * send-verification link.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VerifyInfoFragment.observeEmailVerification() {
    viewModel.emailVerificationState.collectLatest { state ->
        when (state.email) {
            is VerifyInfoUiState.EmailVerification.VerifiedEmail -> validVerifiedEmail()

            is VerifyInfoUiState.EmailVerification.UnverifiedEmail -> {
                validUnverifiedEmail()
                binding.tvEmailError.setText(R.string.email_error_message)
            }

            is VerifyInfoUiState.EmailVerification.InvalidEmail -> {
                // The unverified and invalid cases share validUnverifiedEmail and differ in their
                // error text; only the invalid case also hides the send-verification link.
                validUnverifiedEmail()
                binding.tvSendVerEmail.visibility = View.GONE
                binding.tvEmailError.setText(R.string.edit_profile_error_invalid_email)
            }

            else -> Unit
        }
    }
}
