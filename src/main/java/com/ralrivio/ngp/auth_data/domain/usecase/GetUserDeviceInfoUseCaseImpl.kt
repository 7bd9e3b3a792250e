/*
 * Builds the current user's device info on the injected dispatcher by first getting the device
 * UDID and then asking the auth repository for info keyed by it. Any failure becomes Result.Error,
 * except cancellation, which is rethrown.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.UserDeviceInfo
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class GetUserDeviceInfoUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val getDeviceUDIDUseCase: GetDeviceUDIDUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : GetUserDeviceInfoUseCase {
    override suspend fun invoke():  com.ralrivio.core.util.result.Result<UserDeviceInfo> = withContext(coroutineDispatcher) {
        try {
            // The UDID has to be resolved first because the repository lookup takes it as its key.
            val udid = getDeviceUDIDUseCase()
            val userDeviceInfo = authRepository.getUserDeviceInfo(udid)
          com.ralrivio.core.util.result.Result.Success(userDeviceInfo)
        } catch (e: Throwable) {
            // cancellation must propagate instead of being wrapped as an error
            if (e is CancellationException) throw e
            com.ralrivio.core.util.result.Result.Error(e)
        }
    }
}
