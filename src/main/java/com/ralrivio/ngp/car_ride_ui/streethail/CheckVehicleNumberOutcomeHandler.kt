/*
 * Reacts to each state of the vehicle-number check. While it is loading, the profile switch and
 * promo-code row are disabled and the taxi-number spinner is shown, and when loading ends they
 * come back after a short pause. A success taps the pair button and clears the stored outcome. A
 * failure hides the spinner, shows a dialog whose button resets scanning, and clears the outcome.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.view.View
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun StreetHailFragment.handleCheckVehicleNumberOutcome(outcome: Outcome<String>) {
    Timber.d("checkVehicleNumberOutcome : $outcome")
    // The keyboard is hidden for every outcome, before the branch is chosen.
    hideKeyboard(requireActivity())
    when (outcome) {
        is Outcome.Progress<String> -> {
            if (outcome.loading) {
                binding.cvProfileSwitch.isEnabled = false
                setUpProfileSwitch(false)
                binding.rlPromoCode.isEnabled = false

                binding.pbTaxiNumber.visibility = View.VISIBLE
            } else {
                // This suspends, so it needs a coroutine caller; it keeps the spinner up 300 ms
                // longer before the controls return.
                delay(300)

                binding.cvProfileSwitch.isEnabled = true
                setUpProfileSwitch()
                binding.rlPromoCode.isEnabled = true

                binding.pbTaxiNumber.visibility = View.GONE
            }
        }

        is Outcome.Success<String> -> {
            // Pairing reuses the pair button's own click handler instead of a separate path.
            binding.btnPair.performClick()
            viewModel.resetCheckVehicleNumberOutcome()
        }

        is Outcome.Failure<String> -> {
            binding.pbTaxiNumber.visibility = View.GONE

            // An invalid QR code gets a fixed title, message and try-again button; any other error
            // shows its own message.
            if (outcome.e is InvalidQRCodeException) {
                val dialogTitle = getString(R.string.street_hail_invalid_qr_code_title)
                val dialogMsg = getString(R.string.street_hail_invalid_qr_code_message)
                val tryAgainText = getString(R.string.street_hail_try_again)
                showErrorWithCustomCallback(dialogMsg, dialogTitle, tryAgainText,ResetScanningAction(this))
            } else {
                // A null or empty message shows no dialog, but the vehicle number is still reset.
                if (outcome.e.message.isNotNullOrEmpty()) {
                    val dialogMsg = outcome.e.message.orEmpty()
                    startSingleOptionDialog(
                        message = CdgZigDialogText(
                            text = dialogMsg,
                            testTag = getString(R.string.test_id_lbl_invalid_taxi_number)
                        ),
                        positiveAction = CdgZigDialogAction(
                            text = getString(R.string.dialog_button_ok),
                            onClick = ResetScanningReference(this),
                            testTag = getString(R.string.test_id_btn_ok)
                        )
                    )
                }

                viewModel.resetVehNo()
            }

            viewModel.resetCheckVehicleNumberOutcome()
        }
    }
}
