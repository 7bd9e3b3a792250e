/*
 * Finds the default card on file and emits it once as a Success, running through the FlowUseCase
 * base built with the given dispatcher.
 */
package com.ralrivio.airport_shuttle_data.usecases.booking

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository

class GetCreditCardUseCase(
    private val cardOnFileRepository: CardOnFileRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, CreditCardDomain?>(coroutineDispatcher) {
    override fun execute(parameters: Unit): Flow<Result<CreditCardDomain?>> {
        // Cards are fetched only when the flow is collected, and find returns the first default
        // card, or null when none is default or the list is empty, so the Success can hold null.
        return flow { emit(cardOnFileRepository.getCreditCards()) }.flatMapLatest {
            flow {
                emit(
                    Result.Success(
                        it.find { cardData ->
                            cardData.isDefault()
                        }
                    )
                )
            }
        }
    }
}
