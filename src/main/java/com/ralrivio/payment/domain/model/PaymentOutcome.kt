/*
 * Sealed hierarchy of payment attempt states, each passing its PaymentMode up as paymentMethod so
 * callers read the mode without matching on the case; isLoading is true only for a Progress whose
 * loading flag is set.
 */
package com.ralrivio.payment.domain.model

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.taxi_data.model.booking.PreAuthResult.TripReasonMandatory

sealed class PaymentOutcome(
    val paymentMethod: PaymentMode
) {
    data class Progress(
        var payment: PaymentMode,
        var loading: Boolean
    ) : PaymentOutcome(payment)

    data class Success(
        val payment: PaymentMode,
        var data: TripReasonMandatory
    ) : PaymentOutcome(payment)

    data class Failure(
        val payment: PaymentMode,
        val e: Throwable,
        val errorCode: String = ""
    ) : PaymentOutcome(payment)

    data class NetworkFailure(
        val payment: PaymentMode,
        val e: Throwable
    ) : PaymentOutcome(payment)
}

fun PaymentOutcome.isLoading(): Boolean {
    return this is PaymentOutcome.Progress && this.loading
}
