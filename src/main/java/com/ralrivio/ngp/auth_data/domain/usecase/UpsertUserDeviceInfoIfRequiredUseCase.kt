package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.UserDeviceInfo
import com.ralrivio.core.util.result.Result

/**
 * Use case for upserting user device info onto NGP backend.
 * */
interface UpsertUserDeviceInfoIfRequiredUseCase {
    /**
     * Passing null means there is no existing record to compare against.
     */
    suspend operator fun invoke(currentInfo: UserDeviceInfo?): Result<Unit>
}
