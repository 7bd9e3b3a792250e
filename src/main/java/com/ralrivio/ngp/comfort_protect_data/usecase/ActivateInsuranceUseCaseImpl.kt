package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.analytics.comfortprotect.ComfortProtectAnalytics
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class ActivateInsuranceUseCaseImpl(
    private val repo: ComfortProtectRepository,
    private val comfortProtectAnalytics: ComfortProtectAnalytics
) : ActivateInsuranceUseCase {
    override suspend fun invoke(): Result<Unit> {
        // Any throwable from the remote call other than cancellation is logged and returned as Result.Error, and analytics
        // and the cache are then left untouched.
        val response: BaseSuccess = runCatching { repo.activateInsurance() }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            Timber.d(throwable.message)
            return Result.Error(throwable)
        }
        Timber.d(response.message)

        // Tracked only after the remote call succeeds.
        comfortProtectAnalytics.activate()
        // The repo call succeeded => refresh local cache
        // and set the activated flag to true.
        // Read latest saved info (may be null) and save a copy with isActivated = true
        val latest = repo.getUserInsuranceInfoFromLocal().firstOrNull()
        if (latest != null) {
            repo.saveUserInsuranceInfo(latest.copy(insuranceEnabled = true))
        } else {
            // If nothing cached, create an info object with default values and the activated flag
            repo.saveUserInsuranceInfo(NgpUserInsuranceInfo.EMPTY.copy(insuranceEnabled = true))
        }

        // Failures while reading or saving the cache are not caught here and propagate to the
        // caller.
        return Result.Success(Unit)
    }
}
