/*
 * Watches the unit number field with a 500 ms debounce and stores each settled value in the view
 * model. Based on viewModel.isValidUnitNumber, it switches the field between the plain and
 * red-cornered backgrounds and shows or hides an error line, then re-runs the proceed-button
 * check.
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

internal fun VerifyInfoFragment.observeUnitNumberInput(scope: CoroutineScope) {
    binding.etUnitNumber.onTextChangesFlow()
        .debounce(500L)
        .onEach { text ->
            viewModel.unitNumber = text
            // There is no separate empty check here, so an empty value is judged only by
            // isValidUnitNumber.
            if(viewModel.isValidUnitNumber()){
                binding.etUnitNumber.background = ContextCompat.getDrawable(requireContext(),R.drawable.background_rounded_pale_grey)
                binding.tvUnitNumberError.visibility = View.GONE
            }else{
                binding.etUnitNumber.background = ContextCompat.getDrawable(requireContext(),R.drawable.background_rounded_pale_grey_corner_red)
                binding.tvUnitNumberError.text = getString(R.string.unit_number_invalid_error_message)
                binding.tvUnitNumberError.visibility = View.VISIBLE
            }
            viewModel.isProceedButtonEnable()
        }.launchIn(scope)
}
