/*
 * Suspends while it collects the view model's home address verification state and restyles the
 * home address field to match. An invalid state marks the field red and shows its error text. A
 * valid state restores the plain look and fills the field from the verified address. Other states
 * leave the views as they are.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

internal suspend fun VerifyInfoFragment.collectAddressVerificationState() {
    // collectLatest cancels an unfinished block when a newer state arrives, so only the latest
    // state's styling sticks.
    viewModel.addressVerificationState.collectLatest { state ->
        when (state.homeAddress) {
            // The typed text is left in place; only the border and error label change.
            VerifyInfoUiState.AddressVerification.InvalidHomeAddress -> {
                binding.etHomeAddress.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red,
                )
                binding.tvHomeAddressError.visibility = View.VISIBLE
            }

            is VerifyInfoUiState.AddressVerification.ValidHomeAddress -> {
                Timber.d("VerifyInfoUiState.UpdateHomeAddress :: ")
                binding.tvHomeAddressError.visibility = View.GONE
                // Swapping the plain background back clears any red border left by an earlier
                // invalid state.
                binding.etHomeAddress.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey,
                )
                // Shows the street address, falling back to the postcode
                binding.etHomeAddress.setText(
                    (state.homeAddress as VerifyInfoUiState.AddressVerification.ValidHomeAddress).address
                        ?.let { it.address ?: it.postcode },
                )
            }

            else -> Unit
        }
    }
}
