/*
 * Renders the date-of-birth verification state from the view model onto the form. An invalid date
 * or an invalid age each show their own message under the fields and turn fields red.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VerifyInfoFragment.observeDoBVerification() {
    // collectLatest suspends for as long as the flow keeps emitting, so the caller must run this
    // in its own coroutine; states other than the two error cases change no view.
    viewModel.doBVerificationState.collectLatest { state ->
        when (state.dobFields) {
            VerifyInfoUiState.DoBVerification.InvalidDoB -> {
                binding.tvDobError.text = getString(R.string.dob_error_message)
                binding.tvDobError.visibility = View.VISIBLE
                // An invalid date marks only the day field red, while an invalid age below marks
                // all three fields.
                binding.etBirthDay.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
            }

            VerifyInfoUiState.DoBVerification.InvalidAge -> {
                binding.tvDobError.text = getString(R.string.invalid_age_error_message)
                binding.tvDobError.visibility = View.VISIBLE
                binding.etBirthDay.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.etBirthMonth.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.etBirthYear.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
            }

            else -> Unit
        }
    }
}
