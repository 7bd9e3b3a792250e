/*
 * No-argument long-click handler that passes its bound PaymentDomain to showDialog when invoked.
 */
package com.ralrivio.payment.ui.choose

import com.ralrivio.core.model.taxi.payment.PaymentDomain

internal class PaymentDefaultClickAction(
    private val showDialog:(PaymentDomain) -> Unit ,
    private val paymentDomain: PaymentDomain
) : () -> Unit{

    override fun invoke() {
        showDialog.invoke(paymentDomain)
    }
}
