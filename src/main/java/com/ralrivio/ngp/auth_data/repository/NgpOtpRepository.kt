/*
 * Declares the OTP operations: sending, verifying and blacklisted-number verification against a
 * remote source. It also covers local bookkeeping for the phone number awaiting verification, the
 * last request time, connection and account id, and a request counter read alongside configured
 * limits and timeouts.
 */
package com.ralrivio.ngp.auth_data.repository

import com.ralrivio.ngp.auth_data.domain.model.NgpSendOtp
import com.ralrivio.ngp.auth_data.domain.model.NgpVerifyOtp
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCase

interface NgpOtpRepository {
    suspend fun verifyOtp(param: NgpVerifyOtpUseCase.Parameter, deviceUDID: String): NgpVerifyOtp
    suspend fun sendOtp(param: NgpSendOtpUseCase.Parameter, deviceUDID: String): NgpSendOtp
    suspend fun verifyBlacklistedOtp(countryCode: String, mobileNumber: String): NgpVerifyOtp
    fun saveVerifiedInfo(mobileNumber: String, countryCode: String)
    fun saveUnverifiedInfo(mobileNumber: String, countryCode: String)
    fun saveLastOtpRequestDateTime(dateTime: Long)
    fun getLastOtpRequestDateTime(): Long
    fun getOtpMaxReq(): Int
    fun getOtpMaxReqTimeInMin(): Int
    fun getOtpTimeoutInMin(): Int
    fun getOtpTimeoutInSec(): Int
    fun getUnverifiedCountryCode(): String
    fun getUnverifiedMobileNumber(): String
    fun getNumOtpRequests(): Int
    /**
     * No setter exists for the request count. It can only be read, increased by one, or cleared.
     */
    fun incrementNumOtpRequests()
    fun clearNumOtpRequests()
    fun clearUnverifiedOtpDetails()
    fun saveLastOtpRequestConnection(connection: String)
    fun saveLastOtpRequestAccountId(accountId: String)
}
