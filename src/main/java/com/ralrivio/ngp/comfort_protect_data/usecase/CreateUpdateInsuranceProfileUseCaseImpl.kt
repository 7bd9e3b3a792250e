/*
 * Calls the repository to create or update the insurance profile with the given Param. A normal
 * return becomes Result.Success(Unit), and any thrown failure becomes Result.Error.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository
import java.util.concurrent.CancellationException

class CreateUpdateInsuranceProfileUseCaseImpl(
    private val repo: ComfortProtectRepository
) : CreateUpdateInsuranceProfileUseCase {
    override suspend fun invoke(param: CreateUpdateInsuranceProfileUseCase.Param): Result<Unit> {
        return try {
            repo.createUpdateInsuranceProfile(param)
            Result.Success(Unit)
        } catch (t: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops instead of seeing an
            // Error.
            if (t is CancellationException) throw t
            Result.Error(t)
        }
    }
}
