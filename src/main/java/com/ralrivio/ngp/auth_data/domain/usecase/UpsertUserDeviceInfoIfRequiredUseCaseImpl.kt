/*
 * Compares the device details stored earlier with a freshly built payload and asks the repository
 * to create them, update them or leave them alone. On the injected dispatcher it converts the
 * given info to a payload. It then assembles the current payload from device info, the package
 * name, the push token and the device UDID, and picks one repository call by comparing the two.
 * Any failure other than cancellation becomes Result.Error; otherwise the result is Success(Unit).
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import android.content.Context

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.domain.UserDeviceInfo
import com.ralrivio.core.util.deviceInfo
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.domain.payload.UserDeviceInfoPayload
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.auth_data.util.toPayload
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class UpsertUserDeviceInfoIfRequiredUseCaseImpl(
    val context: Context,
    val authPrefs: AuthPrefs,
    val authRepository: NgpAuthRepository,
    val getDeviceUDIDUseCase: GetDeviceUDIDUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) :
    UpsertUserDeviceInfoIfRequiredUseCase {
    override suspend operator fun invoke(currentInfo: UserDeviceInfo?): Result<Unit> =
        withContext(coroutineDispatcher) {
            return@withContext try {
                val oldUserDeviceInfoPayload = currentInfo?.toPayload()

                // Reading deviceInfo once into a local keeps all four fields coming from the same
                // value.
                val deviceInfo = deviceInfo
                val newUserDeviceInfoPayload =
                    UserDeviceInfoPayload(
                        deviceInfo.platform,
                        deviceInfo.osVersion,
                        deviceInfo.deviceModel,
                        deviceInfo.appVersion,
                        context.packageName,
                        authPrefs.getPushToken(true),
                        getDeviceUDIDUseCase(),
                    )

                // A null currentInfo means nothing is stored yet, so the record is created rather
                // than updated.
                if (oldUserDeviceInfoPayload == null) {
                    Timber.tag("AccountSafetyTag").d("createUserDeviceInfo: $newUserDeviceInfoPayload")
                    authRepository.createUserDeviceInfo(newUserDeviceInfoPayload)
                } else if (oldUserDeviceInfoPayload != newUserDeviceInfoPayload) {
                    Timber.tag("AccountSafetyTag").d("updateUserDeviceInfo: $newUserDeviceInfoPayload")
                    authRepository.updateUserDeviceInfo(newUserDeviceInfoPayload)
                } else {
                    Timber.tag("AccountSafetyTag").d("Skipped UpsertUserDeviceInfo")
                }
                Result.Success(Unit)
            } catch (e: Throwable) {
                // Rethrown so that cancellation propagates rather than being reported as an Error.
                if (e is CancellationException) throw e
                Result.Error(e)
            }
        }
}
