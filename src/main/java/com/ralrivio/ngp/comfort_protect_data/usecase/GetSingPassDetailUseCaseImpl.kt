/*
 * Passes the Param unchanged to the SingPass repository and wraps the returned detail item as
 * Result.Success, or any thrown failure as Result.Error.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.SingPassDetailItem
import com.ralrivio.ngp.comfort_protect_data.repository.SingPassRepository

class GetSingPassDetailUseCaseImpl(
    private val repo: SingPassRepository
) : GetSingPassDetailUseCase {

    override suspend operator fun invoke(param: GetSingPassDetailUseCase.Param): Result<SingPassDetailItem> {
        return try {
            Result.Success(repo.getSingPassDetail(param))
        } catch (t: Throwable) {
            // This catch has no cancellation check, so a CancellationException is also returned as
            // Result.Error.
            Result.Error(t)
        }
    }
}
