/*
 * Declares the authentication operations: storing access and refresh tokens, exchanging the
 * refresh token, logging in with an OTP session token, logging out, PIN setup, verification, reset
 * and status, reading, creating, updating and verifying per-device info, and account reset and
 * deletion requests. NgpAuthRepositoryImpl is the implementation shown.
 */
package com.ralrivio.ngp.auth_data.repository

import com.ralrivio.core.domain.PinStatusAndConfig
import com.ralrivio.core.domain.UserDeviceInfo
import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.ngp.auth_data.domain.model.NgpLogin
import com.ralrivio.ngp.auth_data.domain.model.NgpLogout
import com.ralrivio.ngp.auth_data.domain.model.ResetAccount
import com.ralrivio.ngp.auth_data.domain.model.VerifyDevice
import com.ralrivio.ngp.auth_data.domain.payload.ResetPinPayload
import com.ralrivio.ngp.auth_data.domain.payload.UserDeviceInfoPayload
import com.ralrivio.ngp.core_network.model.TokenRefresh

interface NgpAuthRepository {
    /**
     * The token setters and removeResidualAccessToken do not suspend; in the implementation they
     * write straight to AuthPrefs, and refreshToken later reads the stored refresh token back.
     */
    fun saveAccessToken(token: String)
    fun saveRefreshToken(token: String)
    fun removeResidualAccessToken()
    suspend fun refreshToken(): TokenRefresh

    /**
     * deviceUDID may be null and is passed through unchanged, while countryCode and mobile arrive
     * as text and are parsed to numbers by the implementation.
     */
    suspend fun login(
        countryCode: String, mobile: String, otpSessionToken: String,
        deviceUDID: String?
    ): NgpLogin

    suspend fun logout(refreshToken: String): NgpLogout

    suspend fun resetPin(payload: ResetPinPayload)

    suspend fun getPinStatus(): PinStatusAndConfig

    suspend fun setupPin(pinCode: String)

    suspend fun verifyPin(pinCode: String): Boolean

    suspend fun createUserDeviceInfo(payload: UserDeviceInfoPayload)

    suspend fun updateUserDeviceInfo(payload: UserDeviceInfoPayload)

    suspend fun getUserDeviceInfo(deviceUdid: String): UserDeviceInfo

    suspend fun verifyThisDevice(deviceUuid: String, payload: VerifyThisDevicePayload): VerifyDevice

    suspend fun resetAccount(): ResetAccount

    suspend fun requestDeletion(reason: String, feedback: String, userId: String)
}
