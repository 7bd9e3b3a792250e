/*
 * One-argument callback that passes a clicked PaymentDomain to the fragment's click handler;
 * invoke forwards its parameter to handlePaymentItemClick.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.core.model.taxi.payment.PaymentDomain

internal class ScreenContentPaymentItemClick(private val fragment: ManagePaymentFragment) : Function1<PaymentDomain, Unit> {
    fun handlePaymentItemClick(paymentDomain: PaymentDomain) {
        ManagePaymentFragment.onPaymentDomainClicked(fragment = this.fragment, paymentDomain = paymentDomain)
    }

    override operator fun invoke(p1: PaymentDomain): Unit = handlePaymentItemClick(paymentDomain = p1)
}
