/*
 * Handles the result of the street-hail pairing request. On success it records the confirmation
 * and success analytics and then navigates to the pairing screen with the returned reference id.
 * On failure it records the error, shows either the policy-specific error or a plain message
 * dialog, and resets scanning. Progress states are ignored.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.analytics.fullstory.screen.StreetHailPairingSuccessScreenName
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.ngp.car_ride_ui.R

internal suspend fun StreetHailFragment.handlePairStreetHailOutcome(pairStreetHailRequestOutcome: Outcome<String>) {
    when (pairStreetHailRequestOutcome) {
        is Outcome.Progress -> {
        }

        is Outcome.Success -> {
            trackEvent(viewModel.analyticsStreetHailPairingConfirmationEvent)
            eventPairTripSuccess()
            trackEvent(StreetHailPairingSuccessScreenName)
            // The success payload string is passed on as the pairing reference id.
            navigator.navigateToPairing(PairingArgs(refId = pairStreetHailRequestOutcome.data))
        }

        is Outcome.Failure -> {
            // The failure event is logged before any dialog, even when the message is null.
            eventPairTripFailure(errorMessage = pairStreetHailRequestOutcome.e.message)

            /** Handle ZigBiz case */
            if (pairStreetHailRequestOutcome.e is PolicyException) {
                showZigBizPolicyError(pairStreetHailRequestOutcome.e as PolicyException)
            } else {
                val message = pairStreetHailRequestOutcome.e.message
                // A null message shows no dialog, but scanning is still reset below.
                if (message != null) {
                    startSingleOptionDialog(
                        message = CdgZigDialogText(
                            text = message,
                            testTag = getString(R.string.test_id_lbl_street_hail_pair_error)
                        ),
                        positiveAction = CdgZigDialogAction(
                            text = getString(R.string.dialog_button_ok),
                            onClick = NoOpAction,
                            testTag = getString(R.string.test_id_btn_ok)
                        )
                    )
                }
            }

            resetScanning()

        }
    }

    // This sits after the when, so every branch, progress included, ends by clearing the stored
    // outcome.
    viewModel.resetPairStreetHailRequestOutcome()
}
