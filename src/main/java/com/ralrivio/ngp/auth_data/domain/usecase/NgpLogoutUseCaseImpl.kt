/*
 * Logs out by sending the stored refresh token to the auth repository on the given dispatcher,
 * which defaults to Dispatchers.IO. The device token is deleted and Success returned only when the
 * response status equals the Success value. Any other status gives an Error, and exceptions from
 * either call are also returned as Error.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.common_data.use_case.DeleteDeviceTokenUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NgpLogoutUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val repo: NgpAuthRepository,
    private val deleteDeviceTokenUseCase: DeleteDeviceTokenUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NgpLogoutUseCase {
    override suspend fun invoke(): com.ralrivio.core.util.result.Result<Unit> =
        withContext(
            dispatcher,
        ) {
            try {
                // When no refresh token is stored, the logout request still goes out, with an
                // empty string in the token's place.
                val result = repo.logout(authPrefs.ngpRefreshToken ?: "")

                // If deleteDeviceTokenUseCase throws here, the catch below returns Error even
                // though the repository already reported a successful logout.
                if (result.status == NgpLogoutStatus.Success.value) {
                    // now we call the deleteDeviceToken use case
                    deleteDeviceTokenUseCase()
                }
                if (result.status == NgpLogoutStatus.Success.value) {
                    com.ralrivio.core.util.result.Result
                        .Success(
                            Unit,
                        )
                } else {
                    com.ralrivio.core.util.result.Result
                        .Error(
                            Throwable(
                                "Can't logout",
                            ),
                        )
                }
            } catch (e: Throwable) {
                com.ralrivio.core.util.result.Result
                    .Error(e)
            }
        }
}
