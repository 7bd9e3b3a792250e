/*
 * Passes each Boolean payment-success value to DealEvent, together with the current cart id and
 * the type of the first loaded card.
 */
package com.ralrivio.deals_ui.ui.checkoutcart

import com.ralrivio.deals_ui.ui.common.DealEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentCollector(
    private val model: CheckoutCartViewModel,
    private val dealEvent: DealEvent,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updatePaymentSelection(creditPaymentSuccess = value)
    }

    /**
     * Reads the observables at the moment a value arrives. With no cards loaded, the value is
     * dropped and DealEvent is not called. The card's type is what gets passed as cardId.
     */
    private fun updatePaymentSelection(creditPaymentSuccess: Boolean) {
        val cards = model.creditCardsObservable.value
        val checkoutCartUiState = model.uiStateObservable.value
        val card = cards.firstOrNull()
        if (card != null) {
            // Always uses the first loaded card, not the selected card.
            val cardType = card.cardType
            dealEvent.updatePayment(
                cartId = checkoutCartUiState.cartId,
                cardId = cardType,
                isCreditPaymentSuccess = creditPaymentSuccess
            )
        }
    }
}
