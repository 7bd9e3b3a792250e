/*
 * Runs the repository's card retrieval on a coroutine dispatcher, which is Dispatchers.IO unless
 * one is passed in. It wraps the outcome in a Result: Success holds the card domain, and any
 * Throwable becomes Error instead of reaching the caller.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.NgpPaymentCabchargeCardDomain
import com.ralrivio.ngp.payment_data.repository.PaymentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PaymentRetrieveCardUseCaseImpl(
    private val repository: PaymentRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PaymentRetrieveCardUseCase {

    override suspend fun invoke(params: PaymentRetrieveCardUseCase.Params): Result<NgpPaymentCabchargeCardDomain> {
        // Switching context keeps the repository call off the caller's thread. Passing a test
        // dispatcher in the constructor replaces IO.
        return withContext(coroutineDispatcher) {
            try {
                Result.Success(repository.retrieveCard(params))
            } catch (e: Throwable) {
                Result.Error(e)
            }
        }
    }
}
