/*
 * Relays PayLah pre-authorisation results to BaseBookingViewModel: a failure clears loading,
 * resets payment state and then posts the string outcome on payLahPreAuthOutcome, while a success
 * hands off to completePayment.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.payment.domain.usecase.PaymentEventListener

internal class PreAuthPayLahListener(private val model: BaseBookingViewModel) :
    PaymentEventListener<Outcome<String>> {
    override fun onPaymentFailed(error: Outcome<String>) {
        model.paymentRefIdOutcome.postValue(Outcome.loading(false))
        model.resetPaymentState()
        model.payLahPreAuthOutcome.postValue(error)
    }

    override fun onPaymentSucceeded() {
        model.completePayment()
    }

}
