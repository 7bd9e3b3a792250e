/*
 * Turns a pre-authorisation result into feedback on the change-payment fragment. Failures branch
 * on exception type: policy, blacklist, PayLah earmarking and NETS initialisation errors each get
 * their own message or dialog, and any other error falls back to a toast. A missing trip reason
 * opens the trip purpose prompt, and other results are ignored.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.NetsInitializationFailedException
import com.ralrivio.core.exceptions.PayLahPreAuthFailedException
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.util.showErrorToast
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.util.PaymentErrorHandler

internal fun ActiveBookingChangePaymentFragment.handlePreAuthResult(result: PreAuthResult) {

    when (result) {
        is PreAuthResult.Failed -> {
            val e = result.e
            when (e) {
                is PolicyException -> {
                    showZigBizPolicyError(e)
                }

                is BlacklistException -> {
                    with(PaymentErrorHandler) {
                        // The dialog's action opens payment management with the chosen payment,
                        // whether the paired trip is a business trip, and the edit type from the
                        // navigation arguments.
                        showPaymentBlacklistErrorDialog {
                            navigator.openManagePayment(
                                viewModel.chosenPayment,
                                viewModel.pairStreetHailParam.value.tripType.isBusinessTrip(),
                                navArgs.key.editPaymentType
                            )
                        }
                    }
                }

                is PayLahPreAuthFailedException -> {
                    showErrorWithTitle(
                        getString(R.string.paylah_earmarking_fail_desc),
                        getString(R.string.paylah_earmarking_fail_title)
                    )
                }

                is NetsInitializationFailedException -> {
                    showError(e)
                }

                else -> {
                    // The error may be null. The second element of the parsed result is shown, and
                    // the generic pre-auth failure text is used when there is no error or no
                    // parsed message.
                    val errMsg = e?.let {
                        errorHelper.parseError(it)
                    }
                    context?.showErrorToast(
                        errMsg?.second
                            ?: getString(R.string.preauth_payment_failure_generic)
                    )
                }
            }
        }

        PreAuthResult.TripReasonRequired -> {
            showTripPurposeRequiredPromptAndAction()
        }

        else -> {}
    }
}
