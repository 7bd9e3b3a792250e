/*
 * Sends the opt-in update and, only after it succeeds, marks the stored insurance info as
 * registered, starting from EMPTY when nothing is stored. Update failures are logged and returned
 * as Result.Error, but exceptions from the later local read or save reach the caller.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository

import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

internal class UpdateOptInUseCaseImpl(
    private val repo: ComfortProtectRepository
) : UpdateOptInUseCase {

    override suspend fun invoke(param: UpdateOptInUseCase.Param): Result<Unit> {
        // runCatching also catches cancellation, so a cancelled update comes back as Result.Error.
        val response = runCatching { repo.updateOptIn(param) }
        val error = response.exceptionOrNull()
        if (error != null) {
            Timber.d(error.message)
            return Result.Error(error)
        }
        val userInsuranceInfo = repo.getUserInsuranceInfoFromLocal().firstOrNull()
        if (null != userInsuranceInfo) {
            repo.saveUserInsuranceInfo(
                userInsuranceInfo.copy(
                    isComfortProtectRegistered = true
                )
            )
        } else {
            repo.saveUserInsuranceInfo(
                NgpUserInsuranceInfo.EMPTY.copy(
                    isComfortProtectRegistered = true
                )
            )
        }
        return Result.Success(Unit)
    }
}
