/*
 * Removes a card through the payment repository on the injected dispatcher, which is IO by
 * default, and maps the outcome to the core Result type.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.repository.PaymentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveCreditCardUseCaseImpl(
    private val repository: PaymentRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RemoveCreditCardUseCase {
    override suspend fun invoke(cardRegRef: String): Result<Unit> {
        return withContext(coroutineDispatcher) {
            try {
                repository.removeCreditCard(cardRegRef)
                // Success carries only Unit, and any value from the repository call is discarded.
                Result.Success(data = Unit)
            } catch (error: Throwable) {
                // Throwables raised by the repository call are returned as Result.Error instead of
                // being rethrown.
                Result.Error(throwable = error)
            }
        }
    }
}
