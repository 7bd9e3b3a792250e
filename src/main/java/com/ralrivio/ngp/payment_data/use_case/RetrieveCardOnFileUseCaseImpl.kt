/*
 * Retrieves card-on-file details through CreditCardRepository, turning a returned value into
 * Result.Success and any thrown failure into Result.Error.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.NgpCOFDetailDomain
import com.ralrivio.ngp.payment_data.repository.CreditCardRepository

class RetrieveCardOnFileUseCaseImpl(
    private val creditCardRepository: CreditCardRepository
) : RetrieveCardOnFileUseCase {
    /**
     * Unlike GetPaymentMethodUseCaseImpl, this does not switch dispatchers, so the repository call
     * runs in the caller's coroutine context.
     */
    override suspend operator fun invoke(params: RetrieveCardOnFileUseCase.Params): Result<NgpCOFDetailDomain> =
        // Map kotlin.Result into the app's own Result type
        runCatching {
            creditCardRepository.retrieveCard(params)
        }.fold<Result<NgpCOFDetailDomain>, NgpCOFDetailDomain>(
            onSuccess = { Result.Success(it) },
            onFailure = { Result.Error(it) }
        )
}
