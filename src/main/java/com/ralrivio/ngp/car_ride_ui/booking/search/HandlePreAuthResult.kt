/*
 * Turns a pre-authorisation result into UI. A failure goes to onPreAuthPaymentFailure with the
 * fragment's stored callback, a required trip reason opens TripReasonMandatoryDialog, and an
 * expired token asks the user to reconfirm payment. Any other result is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.ngp.car_ride_ui.booking.dialog.TripReasonMandatoryDialog
import com.ralrivio.payment.domain.model.PreAuthResult

internal suspend fun SearchingFragment.handlePreAuthResult(preAuthPaymentOutcome: PreAuthResult) {
    when (preAuthPaymentOutcome) {
        is PreAuthResult.Failed -> {
            onPreAuthPaymentFailure(preAuthPaymentOutcome.e, preAuthPaymentFailureCallback)
        }

        PreAuthResult.TripReasonRequired -> {
            val tag = TripReasonMandatoryDialog::class.java.simpleName
            // The dialog is tagged by its class's simple name, so repeated results show at most
            // one; a failing show is only printed.
            if (childFragmentManager.findFragmentByTag(tag) == null) {
                try {
                    TripReasonMandatoryDialog.newInstance()
                        .show(childFragmentManager, tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        PreAuthResult.PaymentTokenExpired -> {
            showReConfirmPaymentDialog()
        }

        else -> {
            // Do nothing
        }
    }
}
