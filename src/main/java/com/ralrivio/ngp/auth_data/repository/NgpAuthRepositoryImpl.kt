package com.ralrivio.ngp.auth_data.repository

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.domain.PinStatusAndConfig
import com.ralrivio.core.domain.UserDeviceInfo
import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.auth_data.data_source.remote.request.LoginRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpLogoutRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpRequestDeletionRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.VerifyPinRequest
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAuthorizedAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpRefreshTokenService
import com.ralrivio.ngp.auth_data.domain.model.NgpLogin
import com.ralrivio.ngp.auth_data.domain.model.NgpLogout
import com.ralrivio.ngp.auth_data.domain.model.ResetAccount
import com.ralrivio.ngp.auth_data.domain.model.VerifyDevice
import com.ralrivio.ngp.auth_data.domain.payload.ResetPinPayload
import com.ralrivio.ngp.auth_data.domain.payload.UserDeviceInfoPayload
import com.ralrivio.ngp.auth_data.util.toData
import com.ralrivio.ngp.auth_data.util.toDomain
import com.ralrivio.ngp.core_network.model.TokenRefresh

/**
 * prefs holds both tokens. accountService handles only login and logout, refreshTokenService
 * handles only the token refresh, and authorizedAuthService handles every other remote call.
 */
class NgpAuthRepositoryImpl(
    private val prefs: AuthPrefs,
    private val accountService: NgpAccountService,
    private val authorizedAuthService: NgpAuthorizedAccountService,
    private val refreshTokenService: NgpRefreshTokenService
) : NgpAuthRepository {

    override fun saveAccessToken(token: String) {
        prefs.ngpAccessToken = token
    }

    override fun saveRefreshToken(token: String) {
        prefs.ngpRefreshToken = token
    }

    /**
     * Only the access token is overwritten. The refresh token stays in prefs, so refreshToken can
     * still send it afterwards.
     */
    override fun removeResidualAccessToken() {
        prefs.ngpAccessToken = ""
    }

    override suspend fun refreshToken(): TokenRefresh {
        // The stored refresh token is nullable. When none was saved, an empty string is sent
        // instead of null.
        val refreshToken = prefs.ngpRefreshToken
        return refreshTokenService.refreshToken(refreshToken ?: "")
    }

    override suspend fun login(
        countryCode: String, mobile: String, otpSessionToken: String,
        deviceUDID: String?,
    ): NgpLogin {
        // Parsing never throws here. toShortOrNull gives null for non-numeric text or values
        // outside the Short range, for example "40000", and toLongOrNull does the same for mobile.
        // That null passes through orZero before it reaches LoginRequest.
        val data = accountService.login(
            otpSessionToken = otpSessionToken,
            request = LoginRequest(
                countryCode = countryCode.toShortOrNull().orZero(),
                mobile = mobile.toLongOrNull().orZero(),
                deviceUDID = deviceUDID
            )
        )
        return data.toDomain()
    }

    override suspend fun logout(refreshToken: String): NgpLogout {
        val data = accountService.logout(
            request = NgpLogoutRequest(
                refreshToken = refreshToken
            )
        )
        return data.toDomain()
    }

    override suspend fun resetPin(payload: ResetPinPayload) {
        authorizedAuthService.resetPin(payload.toData())
    }

    override suspend fun setupPin(pinCode: String) {
        // setupPin reuses VerifyPinRequest as its body, so setting up a PIN and verifying one send
        // the same request shape.
        authorizedAuthService.setupPin(VerifyPinRequest(pinCode))
    }

    override suspend fun verifyPin(pinCode: String): Boolean {
        val data = authorizedAuthService.verifyPin(VerifyPinRequest(pinCode))
        // A null verified field in the response counts as not verified, so this returns true only
        // when the service explicitly reports true.
        return data.verified ?: false
    }

    override suspend fun getPinStatus(): PinStatusAndConfig {
        val data = authorizedAuthService.getPinStatus()
        return data.toDomain()
    }

    override suspend fun createUserDeviceInfo(payload: UserDeviceInfoPayload) {
        authorizedAuthService.createUserDeviceInfo(payload.toData())
    }

    override suspend fun updateUserDeviceInfo(payload: UserDeviceInfoPayload) {
        // The path argument is taken from payload.deviceUDID, so the same payload decides both
        // which device is updated and the request body.
        authorizedAuthService.updateUserDeviceInfo(
            deviceUdid = payload.deviceUDID,
            request = payload.toData(),
        )
    }

    override suspend fun getUserDeviceInfo(deviceUdid: String): UserDeviceInfo {
        return authorizedAuthService.getCurrentUserDeviceInfo(deviceUdid).toDomain()
    }

    override suspend fun verifyThisDevice(
        deviceUuid: String,
        payload: VerifyThisDevicePayload
    ): VerifyDevice {
        // The deviceUuid parameter is forwarded as the service's deviceUdid argument, and the
        // device is identified separately from the converted payload.
        return authorizedAuthService.verifyThisDevice(
            deviceUdid = deviceUuid,
            request = payload.toData()
        ).toDomain()
    }

    override suspend fun resetAccount(): ResetAccount {
        return authorizedAuthService.resetAccount().toDomain()
    }

    /**
     * Nothing is returned, so callers learn of a failed deletion request only through a thrown
     * exception.
     */
    override suspend fun requestDeletion(reason: String, feedback: String, userId: String) {
        authorizedAuthService.requestDeleteAccount(
            NgpRequestDeletionRequest(
                reason = reason,
                feedback = feedback,
                userId = userId
            )
        )
    }
}
