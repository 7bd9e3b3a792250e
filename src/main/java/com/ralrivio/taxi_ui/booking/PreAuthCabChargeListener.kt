/*
 * Relays cab-charge pre-authorisation results to BaseBookingViewModel: a failure clears loading
 * and posts the error on preAuthResultOutcome, and a success completes the payment.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.payment.domain.usecase.PaymentEventListener
import com.ralrivio.taxi_data.model.booking.PreAuthResult

internal class PreAuthCabChargeListener(private val model: BaseBookingViewModel) :
    PaymentEventListener<Outcome<PreAuthResult>> {
    override fun onPaymentFailed(error: Outcome<PreAuthResult>) {
        model.paymentRefIdOutcome.postValue(Outcome.loading(false))
        // The error is posted before the reset here, while the other pre-auth listeners reset
        // first.
        model.preAuthResultOutcome.postValue(error)
        model.resetPaymentState()
    }

    override fun onPaymentSucceeded() {
        model.completePayment()
    }
}
