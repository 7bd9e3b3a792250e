/*
 * Wraps a credit card and a callback as a no-argument function; invoking it passes that card to
 * the callback for set-default taps.
 */
package com.ralrivio.payment.ui.manage.creditcard

import com.ralrivio.core.model.taxi.payment.CreditCardDomain

internal class SetDefaultClickAction(
    private val creditCard: CreditCardDomain,
    private val onAction: (CreditCardDomain) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(creditCard)
    }
}
