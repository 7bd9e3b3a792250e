/*
 * Binds one credit card to a callback, making a no-argument click handler that reports that card
 * when it is invoked.
 */
package com.ralrivio.payment.ui.manage.creditcard

import com.ralrivio.core.model.taxi.payment.CreditCardDomain

internal class DeleteClickAction(
    private val creditCard: CreditCardDomain,
    private val onAction: (CreditCardDomain) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(creditCard)
    }
}
