/*
 * Reports any other payment validation error: it clears the loading state, then publishes the
 * exception itself as a failure outcome.
 */
package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.data.types.Outcome

/**
 * The failure that happens in
 * [ActiveBookingChangePaymentViewModel.validatePayment].
 */
internal class ValidatePaymentFailure(
    private val model: ActiveBookingChangePaymentViewModel,
    private val e: Exception
) {
    suspend operator fun invoke() {
        // Loading is cleared first so the failure is the latest value the LiveData holds.
        model.outcomeLiveData.value = Outcome.loading(false)
        model.outcomeLiveData.value = Outcome.failure(e)
    }
}
