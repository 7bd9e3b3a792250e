/*
 * No-argument click handler that forwards its bound PaymentDomain to the click callback.
 */
package com.ralrivio.payment.ui.choose

import com.ralrivio.core.model.taxi.payment.PaymentDomain

internal class PaymentModeClickAction(
    private val click:(PaymentDomain) -> Unit ,
    private val paymentDomain: PaymentDomain
) : () -> Unit{

    override fun invoke() {
        click.invoke(paymentDomain)
    }
}
