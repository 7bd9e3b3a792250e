/*
 * Looks up the card-on-file payment method through CreditCardRepository, runs the call on a chosen
 * dispatcher and converts the outcome into the app's Result.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.repository.CreditCardRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO; passing a different one changes where the repository
 * call runs.
 */
class GetPaymentMethodUseCaseImpl(
    private val repository: CreditCardRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : GetPaymentMethodUseCase {
    /**
     * A throwable from the repository never reaches the caller; it becomes Result.Error.
     */
    override suspend operator fun invoke(params: GetPaymentMethodUseCase.Params): Result<String> =
        withContext(coroutineDispatcher) {
            // Map kotlin.Result into the app's own Result type
            runCatching { repository.getPaymentMethodCOF(params) }.fold<Result<String>, String>(
                onSuccess = { Result.Success(it) },
                onFailure = { Result.Error(it) }
            )
        }
}
