package com.ralrivio.payment.data.repository.paymentmethod

import com.ralrivio.core.model.taxi.payment.PaymentMethodGroupDomain
import io.reactivex.Observable

/** The payment methods the user can pay with, emitted again whenever they change. */
interface PaymentMethodRepository {
    fun getPaymentMethods(): Observable<PaymentMethodGroupDomain>
}
