package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import unnamed.Logger

/**
 * The success that happens in
 * [ActiveBookingChangePaymentViewModel.validatePayment].
 */
internal class ValidatePaymentSuccess(
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        // Logged first, so the entry is written even if the callback throws.
        Logger.facade.log("validatePayment success")
        onSuccess.invoke()
    }
}
