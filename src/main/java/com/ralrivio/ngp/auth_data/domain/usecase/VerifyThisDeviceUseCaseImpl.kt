/*
 * Verifies the current device by sending its UDID and the payload to the repository on the
 * injected dispatcher, then collapses the reply into Result<Unit>. Thrown errors other than
 * cancellation become failures carrying the original throwable. A reply counts as success only
 * when its status text is exactly "Success".
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.domain.model.VerifyDevice
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class VerifyThisDeviceUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val getDeviceUDIDUseCase: GetDeviceUDIDUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : VerifyThisDeviceUseCase {
    override suspend fun invoke(params: VerifyThisDevicePayload): Result<Unit> {
        return withContext(coroutineDispatcher) {
            // Cancellation is rethrown so the coroutine can still be cancelled
            val result: Result<VerifyDevice> = try {
                // The UDID lookup runs inside the try, so its failures are captured as errors too.
                Result.Success(authRepository.verifyThisDevice(getDeviceUDIDUseCase(), params))
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    throw e
                }
                Result.Error(e)
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                // The match is case-sensitive: a status of "success" or a missing reply falls
                // through to the generic failure.
                if (result.data?.status == STATUS_SUCCESS) {
                    Result.Success(Unit)
                } else {
                    Result.failure(Exception("Failed to verify"))
                }
            } else {
                Result.failure(error)
            }
        }
    }

    companion object {
        private const val STATUS_SUCCESS = "Success"
    }
}
