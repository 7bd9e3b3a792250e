package com.ralrivio.zig_around_data.usecase.credit

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.usecases.CoroutineUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository

class GetDefaultCreditCardUseCase(
    private val cardOnFileRepository: CardOnFileRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<Unit, CreditCardDomain>(
    coroutineDispatcher = coroutineDispatcher,
) {

    /**
     * Reads the repository's cards, then returns the first card in repository order for which
     * isDefault() holds. An empty list or a list with no default card throws.
     */
    override suspend fun execute(param: Unit): CreditCardDomain {
        val listCards = cardOnFileRepository.getCreditCards()
        return listCards.firstOrNull { creditCard ->
            creditCard.isDefault()
        } ?: throw Exception("Not found any card")
    }
}
