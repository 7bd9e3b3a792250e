/*
 * Extension functions that turn auth network responses into domain models, plus one that turns a
 * domain model back into a request payload. Most response mappers replace null strings with empty
 * strings, null booleans with false and null numbers with zero. Domain objects built that way
 * carry no server nulls in those fields. The PinStatusAndConfigResponse mapper passes its nested
 * config to the nullable PinConfigResponse mapper.
 */
package com.ralrivio.ngp.auth_data.util

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.domain.PinConfig
import com.ralrivio.core.domain.PinStatus
import com.ralrivio.core.domain.PinStatusAndConfig
import com.ralrivio.core.domain.UserDeviceInfo
import com.ralrivio.ngp.auth_data.data_source.remote.response.LoginResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.NgpLogoutResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.NgpSendOtpResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.NgpVerifyOtpResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.PinConfigResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.PinStatusAndConfigResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.ResetAccountResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.UserDeviceInfoResponse
import com.ralrivio.ngp.auth_data.domain.model.NgpLogin
import com.ralrivio.ngp.auth_data.domain.model.NgpLogout
import com.ralrivio.ngp.auth_data.domain.model.NgpSendOtp
import com.ralrivio.ngp.auth_data.domain.model.NgpVerifyOtp
import com.ralrivio.ngp.auth_data.domain.model.ResetAccount
import com.ralrivio.ngp.auth_data.domain.model.VerifyDevice
import com.ralrivio.ngp.auth_data.domain.payload.UserDeviceInfoPayload

/**
 * Both fields are copied as they are, with no null defaults, so each domain field's nullability
 * must accept what the response field can hold.
 */
internal fun NgpVerifyOtpResponse.toDomain() = NgpVerifyOtp(verified = this.verified, otpSessionToken = this.otpSessionToken)

internal fun NgpSendOtpResponse.toDomain() = NgpSendOtp(status = this.status, message = this.message)

/**
 * A missing token becomes "" rather than null.
 */
internal fun LoginResponse.toDomain() = NgpLogin(accessToken = this.accessToken.orEmpty(), refreshToken = this.refreshToken.orEmpty())

internal fun NgpLogoutResponse.toDomain() = NgpLogout(status = this.status.orEmpty())

/**
 * Any GenericResponse in scope maps to VerifyDevice through this function, with a missing status
 * or message becoming "".
 */
internal fun GenericResponse.toDomain() = VerifyDevice(status = this.status.orEmpty(), message = this.message.orEmpty())

/**
 * Every string defaults to "" and verified defaults to false, so even a response with all fields
 * null yields a fully populated UserDeviceInfo.
 */
internal fun UserDeviceInfoResponse.toDomain() = UserDeviceInfo(
    userId = this.userId.orEmpty(),
    deviceUDID = this.deviceUDID.orEmpty(),
    countryCode = this.countryCode.orEmpty(),
    mobile = this.mobile.orEmpty(),
    verified = this.verified ?: false,
    platform = this.platform.orEmpty(),
    osVersion = this.osVersion.orEmpty(),
    model = this.model.orEmpty(),
    appVersion = this.appVersion.orEmpty(),
    appName = this.appName.orEmpty(),
    pushToken = this.pushToken.orEmpty(),
    createdAt = this.createdAt.orEmpty(),
    updatedAt = this.updatedAt.orEmpty()
)

/**
 * The first PinStatus entry whose status equals the raw value is chosen, and no match falls back
 * to Active. A missing cooldown or failedAttempts becomes 0.
 */
internal fun PinStatusAndConfigResponse.toDomain() = PinStatusAndConfig(
    isPinSetup = this.isPinSetup ?: false,
    status = PinStatus.entries.find { it.status == this.status } ?: PinStatus.Active, // Default to Active if no status matches
    cooldown = this.cooldown ?: 0L,
    failedAttempts = this.failedAttempts ?: 0,
    config = this.config.toDomain()
)

/**
 * The receiver is nullable so an absent config still maps: null gives an empty cooldowns list and
 * maxAttempts 0. Null items inside the list are dropped, so [30, null, 60] becomes [30, 60].
 */
internal fun PinConfigResponse?.toDomain() = PinConfig(
    cooldowns = this?.cooldowns?.filterNotNull() ?: listOf(),
    maxAttempts = this?.maxAttempts ?: 0
)

internal fun ResetAccountResponse.toDomain() = ResetAccount(
    refreshStatus = this.refreshStatus.orEmpty(),
    accessToken = this.accessToken.orEmpty(),
    refreshToken = this.refreshToken.orEmpty()
)

/**
 * Copies only the device and app fields the payload carries, leaving out user ID, country code,
 * mobile, verified and the timestamps.
 */
internal fun UserDeviceInfo.toPayload() = UserDeviceInfoPayload(
    platform = this.platform,
    osVersion = this.osVersion,
    model = this.model,
    appVersion = this.appVersion,
    appName = this.appName,
    pushToken = this.pushToken,
    deviceUDID = this.deviceUDID
)
