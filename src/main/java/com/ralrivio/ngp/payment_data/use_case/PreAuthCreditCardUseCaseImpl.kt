/*
 * Runs a credit card pre-authorization through the repository on a background dispatcher,
 * replacing the caller's country code with the stored verified one and returning the outcome as a
 * Result.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.repository.CreditCardRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreAuthCreditCardUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val repository: CreditCardRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PreAuthCreditCardUseCase {

    override suspend operator fun invoke(params: PreAuthCreditCardUseCase.Params): Result<BaseSuccess> {
        // The injected dispatcher (IO by default) keeps the repository call off the caller's
        // thread.
        return withContext(coroutineDispatcher) {
            try {
                // The pre-auth request always carries the user's verified country code
                val updatedParams = params.copy(countryCode = authPrefs.verifiedCountryCode)
                val baseSuccess = repository.preAuth(updatedParams)
                Result.Success(baseSuccess)
            } catch (throwable: Throwable) {
                Result.Error(throwable)
            }
        }
    }
}
