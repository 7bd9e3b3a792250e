/*
 * Deactivates insurance remotely, then writes insuranceEnabled = false into the locally saved
 * insurance info. If no info is stored, it saves EMPTY with that flag. Any failure becomes
 * Result.Error, except cancellation, which is rethrown.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class DeactivateInsuranceUseCaseImpl(
    private val repo: ComfortProtectRepository
) : DeactivateInsuranceUseCase {

    override suspend operator fun invoke(): Result<Unit> {
        return try {
            // Runs first, so if the remote call fails, the local copy is left unchanged.
            repo.deactivateInsurance()
            // Reads only the first value of the local flow, which is null when nothing is stored.
            val current = repo.getUserInsuranceInfoFromLocal().first()
            if (current != null) {
                repo.saveUserInsuranceInfo(current.copy(insuranceEnabled = false))
            } else {
                repo.saveUserInsuranceInfo(
                    NgpUserInsuranceInfo.EMPTY.copy(insuranceEnabled = false)
                )
            }
            Result.Success(Unit)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Result.Error(t)
        }
    }
}
