/*
 * Fetches policy history from the remote source through the repository and wraps it as
 * Result.Success. Other failures become Result.Error, and cancellation is rethrown.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistory
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository
import java.util.concurrent.CancellationException

class GetPolicyHistoryUseCaseImpl(private val repo: ComfortProtectRepository) : GetPolicyHistoryUseCase {
    override suspend fun invoke(): Result<NgpPolicyHistory> {
        return try {
            // Always uses the remote fetch; this class reads no local copy.
            val result = repo.getPolicyHistoryFromRemote()
            Result.Success(result)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            return Result.Error(t)
        }
    }
}
