/*
 * Reports a blacklist rejection from payment validation: it clears the loading state, then
 * publishes a failure outcome built from the exception's message.
 */
package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.BlacklistException

/**
 * The blacklist failure that happens in
 * [ActiveBookingChangePaymentViewModel.validatePayment].
 */
internal class ValidatePaymentBlacklistFailure(
    private val model: ActiveBookingChangePaymentViewModel,
    private val e: BlacklistException
) {
    suspend operator fun invoke() {
        model.outcomeLiveData.value = Outcome.loading(false)
        // Only the message is kept, so observers get a plain Throwable rather than the
        // BlacklistException.
        model.outcomeLiveData.value = Outcome.failure(Throwable(e.message))
    }
}
