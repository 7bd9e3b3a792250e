/*
 * Runs a Google Pay pre-authorisation on the injected dispatcher, which is Dispatchers.IO unless
 * another is given. The repository's outcome becomes Result.Success, and any Throwable it throws
 * becomes Result.Error instead of propagating.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.repository.GooglePayRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreAuthGooglePayUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val repository: GooglePayRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PreAuthGooglePayUseCase {

    /**
     * The dispatcher switch wraps the whole try, so the repository call runs on
     * coroutineDispatcher. Passing a different dispatcher, for example in tests, moves that call
     * without other changes.
     */
    override suspend operator fun invoke(params: PreAuthGooglePayUseCase.Params): Result<BaseSuccess> =
        withContext(coroutineDispatcher) {
            try {
                // countryCode is always replaced with the verified country code from authPrefs,
                // whatever the caller set; copy leaves the caller's params untouched.
                val resultPreAuth = repository.preAuth(params.copy(countryCode = authPrefs.verifiedCountryCode))
                Result.Success(resultPreAuth)
            } catch (ex: Throwable) {
                Result.Error(ex)
            }
        }
}
