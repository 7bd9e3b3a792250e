/*
 * Converts domain-layer parameters and payloads into the request objects sent to the remote
 * service. The two OTP mappers receive the device UDID from the repository, and they differ in how
 * they type their fields. The payload mappers use a `when` with `is` branches and no else, so
 * every subtype must have a branch. Each branch pairs a request type enum with a PayloadRequest in
 * which only that variant's fields are set, and the rest keep their constructor defaults.
 */
package com.ralrivio.ngp.auth_data.util

import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpSendOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpVerifyOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.ResetPinRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.UserDeviceInfoRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.VerifyThisDeviceRequest
import com.ralrivio.ngp.auth_data.domain.payload.ResetPinPayload
import com.ralrivio.ngp.auth_data.domain.payload.UserDeviceInfoPayload
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCase

/**
 * toShortOrNull turns "65" into 65 but "+65" into null. toLongOrNull turns "0812" into 812, so
 * leading zeros are lost, and non-digits give null.
 */
internal fun NgpSendOtpUseCase.Parameter.toData(deviceUDID: String) = NgpSendOtpRequest(
    email = email,
    countryCode = countryCode.toShortOrNull(),
    mobile = mobile.toLongOrNull(),
    deviceUDID = deviceUDID,
    connection = connection.type
)

/**
 * The code becomes null if it isn't a Short; for example, "40000" is above 32767 and "abc" has no
 * digits. That null goes through orZero. Leading zeros are also dropped, so "0123" is sent as 123.
 */
internal fun NgpVerifyOtpUseCase.Parameter.toData(deviceUDID: String) = NgpVerifyOtpRequest(
    email = email,
    countryCode = countryCode,
    mobile = mobile,
    deviceUDID = deviceUDID,
    connection = connection.type,
    code = code.toShortOrNull().orZero()
)

internal fun UserDeviceInfoPayload.toData(): UserDeviceInfoRequest {
    return UserDeviceInfoRequest(
        platform = this.platform,
        osVersion = this.osVersion,
        model = this.model,
        appVersion = this.appVersion,
        appName = this.appName,
        pushToken = this.pushToken,
        deviceUDID = this.deviceUDID,
    )
}

/**
 * PIN sends only pinCode; EMAIL_OTP sends only otpSessionToken.
 */
internal fun VerifyThisDevicePayload.toData(): VerifyThisDeviceRequest {
    return when (this) {
        is VerifyThisDevicePayload.Pin -> {
            VerifyThisDeviceRequest(
                type = VerifyThisDeviceRequest.VerifyType.PIN,
                payload = VerifyThisDeviceRequest.PayloadRequest(
                    pinCode = this.pinCode
                )
            )
        }

        is VerifyThisDevicePayload.EmailOtp -> {
            VerifyThisDeviceRequest(
                type = VerifyThisDeviceRequest.VerifyType.EMAIL_OTP,
                payload = VerifyThisDeviceRequest.PayloadRequest(
                    otpSessionToken = this.otpSessionToken
                )
            )
        }
    }
}

/**
 * Change sends the new pin with the current pin as EXISTING_PIN. Forget sends the new pin with an
 * OTP session token as EMAIL_OTP.
 */
internal fun ResetPinPayload.toData(): ResetPinRequest {
    return when (this) {
        is ResetPinPayload.Change -> {
            ResetPinRequest(
                type = ResetPinRequest.ResetType.EXISTING_PIN,
                payload = ResetPinRequest.PayloadRequest(
                    pinCode = this.pinCode,
                    currentPinCode = this.currentPinCode
                )
            )
        }

        is ResetPinPayload.Forget -> {
            ResetPinRequest(
                type = ResetPinRequest.ResetType.EMAIL_OTP,
                payload = ResetPinRequest.PayloadRequest(
                    pinCode = this.pinCode,
                    otpSessionToken = this.otpSessionToken
                )
            )
        }
    }
}
