/*
 * Returns the credit card list straight from the card-on-file repository, without filtering,
 * sorting or mapping it.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository

internal class GetCreditCardListUseCaseImpl(
    private val cardOnFileRepository: CardOnFileRepository
) : GetCreditCardListUseCase {
    override suspend operator fun invoke(): List<CreditCardDomain> {
        return cardOnFileRepository.getCreditCardList()
    }
}
