/*
 * Handles payment-validation results: success logs and runs the given callback, while each failure
 * stops loading on paymentRefIdOutcome, resets payment state and then publishes the failure there.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.BlacklistException

import unnamed.AppLogger

// region callbacks for validatePayment
internal fun validatePaymentSucceeded(callback: () -> Unit) {
    AppLogger.log("validatePayment success")
    callback.invoke()
}

internal fun BaseBookingViewModel.validatePaymentBlacklisted(e: BlacklistException) {
    paymentRefIdOutcome.value = Outcome.loading(false)
    resetPaymentState()
    // Only the message is rewrapped, so observers see a plain Throwable rather than a
    // BlacklistException.
    paymentRefIdOutcome.value = Outcome.failure(Throwable(e.message))
}

internal fun BaseBookingViewModel.validatePaymentFailed(e: Exception) {
    paymentRefIdOutcome.value = Outcome.loading(false)
    resetPaymentState()
    paymentRefIdOutcome.value = Outcome.failure(e)
}
// endregion
