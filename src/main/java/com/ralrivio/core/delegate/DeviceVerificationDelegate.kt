/*
 * Contract exposing account status as a flow of results, with a cancellable fetch job that can
 * force a profile refresh, a suspending current-status lookup, device verification returning a
 * nullable result, and an account-security feature check.
 */
package com.ralrivio.core.delegate

import androidx.annotation.Keep
import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

@Keep
interface DeviceVerificationDelegate {
    val accountStatusResult: Flow<Result<AccountStatus>>

    @Keep
    fun fetchAccountStatus(forceProfileRefresh: Boolean = false): Job

    @Keep
    fun cancelFetchingAccountStatus()

    @Keep
    suspend fun getCurrentAccountStatus(): AccountStatus?

    @Keep
    suspend fun verifyThisDevice(payload: VerifyThisDevicePayload): Result<Unit>?

    @Keep
    suspend fun shouldUseAccountSecurityFeature(): Boolean
}
