/*
 * Watches the NRIC field with a 500 ms debounce and stores each settled value in the view model.
 * When the value is empty or fails viewModel.isNricValid, it gives the field a red-cornered
 * background and shows an error line; otherwise it restores the plain background and hides the
 * error. The proceed-button check runs last, so it sees the newly stored value. Collection lasts
 * until the scope is cancelled.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.core.util.ui.onTextChangesFlow
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun VerifyInfoFragment.observeNricInput(scope: CoroutineScope) {
    binding.etNric.onTextChangesFlow()
        .debounce(500L)
        .onEach { text ->
            viewModel.nric = text
            // Empty text is checked before isNricValid, so a cleared field shows the empty-field
            // message instead of the invalid-value one.
            if(text.isEmpty()){
                binding.etNric.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.tvNricError.text = getString(R.string.nric_error_message)
                binding.tvNricError.visibility = View.VISIBLE
            }else{
                if (viewModel.isNricValid()) {
                    binding.etNric.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
                    binding.tvNricError.visibility = View.GONE
                } else {
                    binding.etNric.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                    binding.tvNricError.text = getString(R.string.nric_invalid_error_message)
                    binding.tvNricError.visibility = View.VISIBLE
                }
            }
            viewModel.isProceedButtonEnable()
        }.launchIn(scope)
}
