/*
 * Handles successful payment validation by logging a debug line, then running the callback given
 * at construction.
 */
package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import timber.log.Timber

/**
 * The success that happens in
 * [ActiveBookingChangePaymentViewModel.validatePayment].
 */
internal class ValidatePaymentSuccess(
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        Timber.d("validatePayment success")
        onSuccess.invoke()
    }
}
