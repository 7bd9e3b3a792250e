/*
 * Fetches the insurance menu from the repository and returns it as Result.Success. Any thrown
 * failure becomes Result.Error, and cancellation is rethrown.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.InsuranceMenu
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository
import java.util.concurrent.CancellationException

class GetInsuranceMenuUseCaseImpl(
    private val repo: ComfortProtectRepository
) : GetInsuranceMenuUseCase {

    override suspend operator fun invoke(): Result<InsuranceMenu> {
        return try {
            val menu = repo.getInsuranceMenu()
            Result.Success(menu)
        } catch (t: Throwable) {
            // Rethrowing lets coroutine cancellation propagate rather than be reported as an
            // error.
            if (t is CancellationException) throw t
            Result.Error(t)
        }
    }
}
