package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Processes the result of a payment modification operation.
 * Shows success or failure prompt based on the operation outcome.
 */
internal fun ActiveBookingChangePaymentFragment.handlePaymentModificationResult(
    result: PaymentModificationResult
) {
    when (result) {
        is PaymentModificationResult.Success -> {
            showPaymentUpdateSuccessToast()
            // Pass the new reference id and payment method back to the caller
            setFragmentResult(
                "payment_modification_result",
                bundleOf(
                    "key_new_reference_id" to result.newReferenceId,
                    "key_new_payment_method" to result.newPaymentMode
                )
            )
            // The result is set before going back, so the caller gets the new reference id and
            // payment mode after this screen closes.
            goBack()
        }
        is PaymentModificationResult.Failure -> {
            // On failure the screen stays open and no fragment result is sent.
            showPaymentUpdateFailedDialog()
        }
    }
}
