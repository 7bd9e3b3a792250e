/*
 * Hands the card to the card-on-file repository for storage, with no validation beforehand.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository

internal class SaveCreditCardUseCaseImpl(
    private val cardOnFileRepository: CardOnFileRepository
) : SaveCreditCardUseCase {
    override suspend operator fun invoke(creditCard: CreditCardDomain) {
        cardOnFileRepository.saveCreditCard(creditCard)
    }
}
