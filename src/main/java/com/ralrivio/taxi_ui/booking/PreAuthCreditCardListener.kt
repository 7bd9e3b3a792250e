/*
 * Relays credit-card pre-authorisation results to BaseBookingViewModel: a failure clears loading
 * on paymentRefIdOutcome, resets payment state and only then posts the error on
 * genericResponseOutcome, while a success completes the payment.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.payment.domain.usecase.PaymentEventListener

internal class PreAuthCreditCardListener(private val model: BaseBookingViewModel) :
    PaymentEventListener<Outcome<GenericResponse>> {
    override fun onPaymentFailed(error: Outcome<GenericResponse>) {
        model.paymentRefIdOutcome.postValue(Outcome.loading(false))
        model.resetPaymentState()
        model.genericResponseOutcome.postValue(error)
    }

    override fun onPaymentSucceeded() {
        model.completePayment()
    }
}
