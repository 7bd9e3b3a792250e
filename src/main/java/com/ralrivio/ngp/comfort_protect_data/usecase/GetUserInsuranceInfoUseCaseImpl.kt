/*
 * Fetches insurance status from the remote source only when the request differs from the previous
 * one or a refresh is forced, and saves it locally. It then reads the answer from the local
 * store's first emitted value. lastTimeParam is per-instance state that connects successive calls.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.first

internal class GetUserInsuranceInfoUseCaseImpl(
    private val repo: ComfortProtectRepository
) : GetUserInsuranceInfoUseCase {

    private var lastTimeParam: GetUserInsuranceInfoUseCase.Param? = null

    override suspend operator fun invoke(param: GetUserInsuranceInfoUseCase.Param): Result<NgpUserInsuranceInfo> {
        return try {
            // A repeat call with the same jobType, payment mode and ptdId skips the network unless
            // forceRefresh is true.
            if (param.forceRefresh || param != lastTimeParam) {
                val result = repo.getUserInsuranceStatusFromRemote(
                    param.jobType,
                    param.paymentModeCode,
                    param.ptdId
                )
                repo.saveUserInsuranceInfo(result)
                // Updated only after the save succeeds, so a failed fetch or save makes the next
                // identical call refetch.
                lastTimeParam = param
            }

            val info = repo.getUserInsuranceInfoFromLocal().first()
            Result.Success(info)
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of becoming a Result.Error.
            if (e is CancellationException) throw e
            else Result.Error(e)
        }
    }
}
