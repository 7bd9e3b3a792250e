/*
 * Declares the stored login and session state: access and refresh tokens, verified and unverified
 * phone numbers, OTP request limits and counters, and push tokens. Implementations decide the
 * storage. The OTP counter is read-only here and changes only through the increment, reset and
 * clear methods. clearAll and migrateSensitivePrefsData act on the stored data as a whole.
 */
package com.ralrivio.core.common

interface AuthPrefs {
    @Deprecated("")
    val analyticsUserId: String

    val userIdNgp: String

    var ngpAccessToken: String?
    var odrdToken: String
    /**
     * Read-only here: callers change it only through incrementNumOtpRequests,
     * resetOtpRequestCounting and clearNumOtpRequests.
     */
    val numOtpRequests: Int
    var otpMaxReq: Int
    var otpMaxReqTimeInMin: Int
    var otpTimeoutInSec: Int
    var otpTimeoutInMin: Int
    var lastOtpRequestDateTime: Long
    fun savePushToken(token: String)
    fun getPushToken(forBooking: Boolean = false): String
    /** The push token last sent to the server, "" before any. */
    fun getLastUploadedPushToken(): String
    fun saveLastUploadedPushToken(token: String)
    val isUserLoggedIn: Boolean
    var verifiedMobileNumber: String
    var verifiedCountryCode: String
    var unverifiedMobileNumber: String
    var unverifiedCountryCode: String
    var lastOtpRequestConnection: String
    var lastOtpRequestAccountId: String
    val newEditEmail: String
    var ngpRefreshToken: String?
    var phoneType: Int
    val isTheUserLogin: Boolean
    var deviceDeleteToken: String?
    var wipeDataOnNextReEntry: Boolean
    var isEmailVerificationRequired: Boolean
    fun saveNewEditEmail(email: String)
    fun incrementNumOtpRequests()
    fun resetOtpRequestCounting()
    fun clearNumOtpRequests()
    fun clearAll()
    fun migrateSensitivePrefsData()
    var isPendingPaymentSync: Boolean
}
