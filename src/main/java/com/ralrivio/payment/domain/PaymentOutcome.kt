/*
 * Models the states of a payment attempt as a sealed hierarchy, with each subtype passing its Int
 * payment method up to the base class. The isLoading extension is true only for a Progress whose
 * loading flag is set.
 */
package com.ralrivio.payment.domain

import com.ralrivio.taxi_data.model.booking.PreAuthResult

sealed class PaymentOutcome(val paymentMethod: Int) {
    data class Success(val payment: Int, var data: PreAuthResult.TripReasonMandatory) :
        PaymentOutcome(payment)

    data class Progress(var payment: Int, var loading: Boolean) : PaymentOutcome(payment)

    data class Failure(
        val payment: Int,
        val e: Throwable,
        val errorCode: String = ""
    ) : PaymentOutcome(payment)

    data class NetworkFailure(val payment: Int, val e: Throwable) :
        PaymentOutcome(payment)
}

val PaymentOutcome.isLoading: Boolean
    get() {
        return when (this) {
            is PaymentOutcome.Progress -> loading
            else -> false
        }
    }
