package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.model.taxi.payment.CreditCardDomain

/**
 * Loads the list of credit cards.
 *
 * This fetches the credit cards from the view model's card-on-file repository.
 * Invoking an instance returns the list of credit cards.
 */
internal class CreditCardsLoader(
    private val model: ActiveBookingChangePaymentViewModel
) {

    /**
     * Load credit cards.
     */
    suspend operator fun invoke(): List<CreditCardDomain> {
        // Each call queries the repository again; nothing is cached here, and repository
        // exceptions reach the caller.
        return model.cardOnFileRepository.getCreditCards()
    }
}
