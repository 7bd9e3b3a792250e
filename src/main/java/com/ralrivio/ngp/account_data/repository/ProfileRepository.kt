/*
 * Defines the contract for the user's profile: reading and saving it locally and remotely, OTP
 * request bookkeeping, push token and verified mobile values, account restore and availability
 * checks. Only getUserOwnProfile and updateMobileNgp have bodies here, returning success with null
 * and false, so implementations need not override them.
 */
package com.ralrivio.ngp.account_data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.UsersOwnProfile
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    suspend fun getAnalyticsUserId(): String
    val localAnalyticsUserId: String
    val lastOtpRequestDateTime: Long
    val numOtpRequests: Int
    val newEditEmail: String

    suspend fun getLocalProfile(): NgpUserProfile?

    suspend fun getRemoteProfile(): RemoteProfileResult

    val pushToken: String

    val profileFlow: Flow<NgpUserProfile?>

    val verifiedCountryCode: String
    val verifiedMobileNumber: String

    fun saveLastOtpRequestDateTime(lastOtpRequest: Long)

    fun saveNewEditEmail(email: String)

    fun resetOtpRequestCounting()

    /**
     * Both OTP session tokens default to null and userId has a default, so callers may pass only
     * the profile. The result is nullable, so an implementation may return no API result at all.
     */
    suspend fun saveProfile(
        profile: NgpUserProfile,
        userId: String = "",
        emailOtpSessionToken: String? = null,
        mobileOtpSessionToken: String? = null
    ): ApiGenericResult<Unit>?

    suspend fun getUserOwnProfile(): Result<UsersOwnProfile?> = Result.success(null)

    /**
     * Unlike saveProfile, this requires a mobile OTP session token and returns a non-null result.
     */
    suspend fun saveCompleteProfile(
        profile: NgpUserProfile,
        mobileOtpSessionToken: String
    ): ApiGenericResult<Unit>

    /**
     * forceUpdate defaults to false. The Result wraps a nullable profile, so a success can still
     * carry no profile.
     */
    suspend fun getProfile(forceUpdate: Boolean = false): Result<NgpUserProfile?>

    suspend fun saveProfileLocal(profile: NgpUserProfile)

    /**
     * Answers with a Boolean paired with an optional Long, so callers must read both parts rather
     * than a single flag.
     */
    suspend fun checkAccountRestorable(userId: String, email: String): Pair<Boolean, Long?>

    /**
     * Salutation, name and birth date are optional, while the email OTP session token is required.
     * The result is a pair of two Strings.
     */
    suspend fun reclaimAccount(
        currentUserId: String,
        restoreUserId: Long,
        emailOtpSessionToken: String,
        salutation: String?,
        paxName: String?,
        birthDate: String?,
    ): Pair<String, String>

    suspend fun clearDatabase()

    suspend fun updateDeviceVerifiedProfileStatus(deviceVerified: Boolean)

    suspend fun checkUserAvailability(
        countryCode: String?,
        email: String?,
        mobile: String?,
    ): Boolean

    /**
     * Implementations that do not override this report false without doing any work.
     */
    suspend fun updateMobileNgp(mobile: String, countryCode: String, mobileOtpSessionToken: String): Boolean = false
}
