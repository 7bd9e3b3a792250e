/*
 * Styles the date-of-birth fields for one day/month/year triple. Each empty part gets a
 * red-cornered background, and any empty part shows the generic date-of-birth message. Only when
 * all three parts are filled does viewModel.isDobValid decide between clearing every error and
 * marking all three fields red with the invalid-age message. Only the day is written to the view
 * model here, and the proceed-button check runs at the end whichever branch is taken.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.ngp.car_ride_ui.R

internal fun VerifyInfoFragment.validateDob(triple: Triple<String, String, String>) {
    val (day, month, year) = triple
    viewModel.dayOfBirth = day

    if(day.isEmpty()){
        binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
    }else {
        binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
    }
    if(month.isEmpty()){
        binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
    }else{
        binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
    }
    if(year.isEmpty()){
        binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
    }else{
        binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
    }

    // The generic text is set first on every call, so an invalid-age message left over from an
    // earlier call is replaced.
    binding.tvDobError.text = getString(R.string.dob_error_message)
    binding.tvDobError.visibility = if (day.isEmpty() || month.isEmpty() || year.isEmpty()) View.VISIBLE else View.GONE
    // The visibility set just above doubles as the all-parts-present flag. For example, day "12",
    // month "" and year "1990" leave the error visible, so isDobValid is never called.
    if (binding.tvDobError.visibility != View.VISIBLE) {
        if (viewModel.isDobValid()) {
            binding.tvDobError.visibility = View.GONE
            binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
            binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
            binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
        } else {
            binding.tvDobError.text = getString(R.string.invalid_age_error_message)
            binding.tvDobError.visibility = View.VISIBLE
            binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
            binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
            binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
        }
    }
    viewModel.isProceedButtonEnable()
}
