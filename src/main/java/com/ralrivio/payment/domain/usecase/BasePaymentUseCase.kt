/*
 * Base for payment use cases: subclasses run a payment with a typed payload and report the outcome
 * to a listener typed by their error.
 */
package com.ralrivio.payment.domain.usecase

import io.reactivex.disposables.CompositeDisposable

abstract class BasePaymentUseCase<Payload, Error>(
    private val compositeDisposable: CompositeDisposable
) {
    abstract suspend fun doPayment(
        payload: Payload,
        paymentEventListener: PaymentEventListener<Error>
    )

    /**
     * clear() disposes every held subscription but leaves the container usable, so new
     * subscriptions can be added later.
     */
    open fun onClear() {
        compositeDisposable.clear()
    }
}
