package com.ralrivio.ngp.auth_data.repository

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpVerifyOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpOtpService
import com.ralrivio.ngp.auth_data.domain.model.NgpSendOtp
import com.ralrivio.ngp.auth_data.domain.model.NgpVerifyOtp
import com.ralrivio.ngp.auth_data.domain.usecase.Connection
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCase
import com.ralrivio.ngp.auth_data.util.toData
import com.ralrivio.ngp.auth_data.util.toDomain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * deviceUID is read only by verifyBlacklistedOtp; sendOtp and verifyOtp use the deviceUDID passed
 * by their caller instead.
 */
internal class NgpOtpRepositoryImpl(
    private val authPrefs: AuthPrefs,
    private val deviceUID: String,
    private val service: NgpOtpService,
    private val coroutineDispatcher: CoroutineDispatcher
) : NgpOtpRepository {

    /**
     * Runs on coroutineDispatcher. The mapper turns countryCode and mobile into numbers, and a
     * value that doesn't parse is sent as null.
     */
    override suspend fun sendOtp(param: NgpSendOtpUseCase.Parameter, deviceUDID: String): NgpSendOtp =
        withContext(coroutineDispatcher) {
            service.sendOtp(param.toData(deviceUDID)).toDomain()
        }

    /**
     * Runs on coroutineDispatcher. Unlike sendOtp, the mapping keeps countryCode and mobile as
     * strings and parses only the code.
     */
    override suspend fun verifyOtp(param: NgpVerifyOtpUseCase.Parameter, deviceUDID: String): NgpVerifyOtp =
        withContext(coroutineDispatcher) {
            service.verifyOtp(param.toData(deviceUDID)).toDomain()
        }

    override suspend fun verifyBlacklistedOtp(countryCode: String, mobileNumber: String): NgpVerifyOtp {
        // Builds the request directly rather than through the mapper, with a fixed SMS connection
        // and code 0.
        val verifyOtpRequest = NgpVerifyOtpRequest(
            countryCode = countryCode,
            mobile = mobileNumber,
            deviceUDID = deviceUID,
            connection = Connection.Sms.type,
            code = 0
        )

        // There is no withContext here, so the call runs in the caller's coroutine context, not on
        // coroutineDispatcher.
        return service.verifyOtp(verifyOtpRequest).toDomain()
    }

    override fun getOtpMaxReq(): Int {
        return authPrefs.otpMaxReq
    }

    override fun getOtpMaxReqTimeInMin(): Int {
        return authPrefs.otpMaxReqTimeInMin
    }

    override fun getNumOtpRequests(): Int {
        return authPrefs.numOtpRequests
    }

    override fun getLastOtpRequestDateTime(): Long {
        return authPrefs.lastOtpRequestDateTime
    }

    override fun saveLastOtpRequestDateTime(dateTime: Long) {
        authPrefs.lastOtpRequestDateTime = dateTime
    }

    override fun clearNumOtpRequests() {
        authPrefs.clearNumOtpRequests()
    }

    override fun incrementNumOtpRequests() {
        authPrefs.incrementNumOtpRequests()
    }

    override fun saveLastOtpRequestConnection(connection: String) {
        authPrefs.lastOtpRequestConnection = connection
    }

    override fun saveLastOtpRequestAccountId(accountId: String) {
        authPrefs.lastOtpRequestAccountId = accountId
    }

    override fun getOtpTimeoutInMin(): Int {
        return authPrefs.otpTimeoutInMin
    }

    override fun getOtpTimeoutInSec(): Int {
        return authPrefs.otpTimeoutInSec
    }

    override fun saveVerifiedInfo(mobileNumber: String, countryCode: String) {
        authPrefs.verifiedMobileNumber = mobileNumber
        authPrefs.verifiedCountryCode = countryCode
    }

    override fun getUnverifiedMobileNumber(): String {
        return authPrefs.unverifiedMobileNumber
    }

    override fun getUnverifiedCountryCode(): String {
        return authPrefs.unverifiedCountryCode
    }

    override fun saveUnverifiedInfo(mobileNumber: String, countryCode: String) {
        authPrefs.unverifiedMobileNumber = mobileNumber
        authPrefs.unverifiedCountryCode = countryCode
    }

    /**
     * Copies the unverified values into the verified ones before blanking them. Reversing the
     * order would store empty strings as the verified number and country code.
     */
    override fun clearUnverifiedOtpDetails() {
        authPrefs.verifiedMobileNumber = authPrefs.unverifiedMobileNumber
        authPrefs.verifiedCountryCode = authPrefs.unverifiedCountryCode

        authPrefs.unverifiedMobileNumber = ""
        authPrefs.unverifiedCountryCode = ""
    }
}
