/*
 * Contract for saving a single credit card.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CreditCardDomain

interface SaveCreditCardUseCase {
    suspend operator fun invoke(creditCard: CreditCardDomain)
}
