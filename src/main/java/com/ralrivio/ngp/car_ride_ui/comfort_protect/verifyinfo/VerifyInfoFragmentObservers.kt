/*
 * Starts the verify-info screen's coroutines while the fragment's view lifecycle is at least
 * minActiveState. Each launch is a child of the repeatOnLifecycle scope, so all of them are
 * cancelled when the lifecycle falls below that state and started again when it returns. Coming
 * back to the screen therefore fetches the profile again. The coroutines load the profile, collect
 * the verification states and watch the text fields. Each field's input is debounced, stored in
 * the view model, checked with error styling, and then isProceedButtonEnable is called so it uses
 * the latest values.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.util.ui.onTextChangesFlow
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal suspend fun VerifyInfoFragment.observeWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
) {
    // viewLifecycleOwner is used rather than the fragment's own lifecycle, so the coroutines never
    // outlive the views that binding refers to.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // These three steps run in order inside one coroutine. The email update uses
        // viewModel.newEmail only after fetchProfile returns.
        launch {
            viewModel.fetchProfile()
            viewModel.updateEmail(viewModel.newEmail)
            checkHomeAddressResult()
        }

        launch {
            ProfileStateObserver(this@observeWhenStarted).observe()
        }

        launch {
            collectCommonState()
        }

        launch {
            collectInsuranceVerificationState()
        }

        launch {
            observeEmailVerification()
        }

        launch {
            observeNameVerification()
        }

        launch {
            collectNricVerificationState()
        }

        launch {
            observeDoBVerification()
        }

        launch {
            collectAddressVerificationState()
        }

        launch {
            // debounce(500) emits only after 500 ms with no new text. Typing "a" and then "ab"
            // within that window produces only "ab". launchIn(this) starts the collection as a
            // further child of the lifecycle scope.
            binding.etEmail.onTextChangesFlow()
                .debounce(500)
                .onEach { email: String ->
                    viewModel.updateEmail(email)
                    viewModel.isProceedButtonEnable()
                }.launchIn(this)
        }

        launch {
            binding.etFirstName.onTextChangesFlow()
                .debounce(500)
                .onEach { firstName: String ->
                    viewModel.firstName = firstName
                    // There are three outcomes. An empty name shows the first-name error message.
                    // A name that passes isNameValid clears the red border and hides the error.
                    // Any other name shows the invalid-name message.
                    if (firstName.isEmpty()) {
                        binding.etFirstName.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                        binding.tvFirstNameError.text = getString(R.string.first_name_error_message)
                        binding.tvFirstNameError.visibility = View.VISIBLE
                    } else if (viewModel.isNameValid(viewModel.firstName)) {
                        binding.etFirstName.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
                        binding.tvFirstNameError.visibility = View.GONE
                    } else {
                        binding.etFirstName.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                        binding.tvFirstNameError.text = getString(R.string.invalid_name_error_message)
                        binding.tvFirstNameError.visibility = View.VISIBLE
                    }
                    viewModel.isProceedButtonEnable()
                }.launchIn(this)
        }

        launch {
            observeLastNameInput(this)
        }

        launch {
            observeNricInput(this)
        }

        launch {
            observeUnitNumberInput(this)
        }

        launch {
            observeBirthDateChanges(this)
        }
    }
}

/**
 * Applies the same empty, valid and invalid rules as the first-name handler, to the last-name
 * field and its error label.
 */
internal suspend fun VerifyInfoFragment.onLastNameChanged(s: String) {
    viewModel.lastName = s
    if (s.isEmpty()) {
        binding.etLastName.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
        binding.tvLastNameError.text = getString(R.string.last_name_error_message)
        binding.tvLastNameError.visibility = View.VISIBLE
    } else if (viewModel.isNameValid(viewModel.lastName)) {
        binding.etLastName.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
        binding.tvLastNameError.visibility = View.GONE
    } else {
        binding.etLastName.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
        binding.tvLastNameError.text = getString(R.string.invalid_name_error_message)
        binding.tvLastNameError.visibility = View.VISIBLE
    }
    // Runs after every change, so the proceed button's state reflects the new last name whether it
    // is valid or not.
    viewModel.isProceedButtonEnable()
}
