/*
 * Callback through which a payment reports success, or failure with an error of type T.
 */
package com.ralrivio.payment.domain.usecase

interface PaymentEventListener<T> {
    fun onPaymentSucceeded()
    fun onPaymentFailed(error: T)
}
