/*
 * Relays NETS payment pre-check results to BaseBookingViewModel: a failure clears loading on
 * paymentRefIdOutcome, resets payment state and then posts the PaymentOutcome on paymentOutcome,
 * while a success calls completePayment.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.payment.domain.PaymentOutcome
import com.ralrivio.payment.domain.usecase.PaymentEventListener

internal class PreCheckNetsPaymentListener(private val model: BaseBookingViewModel) :
    PaymentEventListener<PaymentOutcome> {
    override fun onPaymentFailed(error: PaymentOutcome) {
        model.paymentRefIdOutcome.postValue(Outcome.loading(false))
        model.resetPaymentState()
        model.paymentOutcome.postValue(error)
    }

    override fun onPaymentSucceeded() {
        model.completePayment()
    }
}
