/*
 * Keeps the user's profile in step between the remote user service and the local account database,
 * and reads OTP, push-token and user-id values from the auth preferences. Most suspend calls
 * switch to the injected dispatcher, which defaults to IO. Writes go to the server first: the
 * local copy changes only after a remote success, or after a fresh remote fetch in getProfile.
 * Reads in getProfile and profileFlow come from the database, so callers always see the stored
 * copy.
 */
package com.ralrivio.ngp.account_data.repository

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.data_source.local.NgpAccountDatabase
import com.ralrivio.ngp.account_data.data_source.remote.request.NgpUserProfileRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.ReclaimAccountProfileRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.ReclaimAccountRequest
import com.ralrivio.ngp.account_data.data_source.remote.response.ReclaimAccountResponse
import com.ralrivio.ngp.account_data.data_source.remote.service.NgpUserService
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.UsersOwnProfile
import com.ralrivio.ngp.account_data.mapper.toDomain
import com.ralrivio.ngp.account_data.mapper.toEntity
import com.ralrivio.ngp.account_data.mapper.toRequest
import com.ralrivio.ngp.common_data.mapper.toDomain
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class NgpProfileRepositoryImpl(
    internal val userService: NgpUserService,
    private val authPrefs: AuthPrefs,
    private val prefs: Prefs,
    private val userDb: NgpAccountDatabase,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ProfileRepository {
    override suspend fun checkUserAvailability(
        countryCode: String?,
        email: String?,
        mobile: String?,
    ): Boolean = withContext(coroutineDispatcher) {
        // Only the availability flag from the service response is returned; the other fields are
        // dropped.
        userService.checkUserAvailability(countryCode, email, mobile).available
    }

    override suspend fun getRemoteProfile(): RemoteProfileResult =
        withContext(coroutineDispatcher) {
            try {
                val remoteProfile = userService.getProfile().toDomain()
                // A profile missing any one of email, salutation or paxName counts as a new user.
                // For example, email "a@b" with an empty salutation gives NewUser, not Exist.
                if (remoteProfile.email.isNullOrEmpty() || remoteProfile.salutation.isNullOrEmpty() || remoteProfile.paxName.isNullOrEmpty()) {
                    RemoteProfileResult.NewUser()
                } else {
                    RemoteProfileResult.Exist(remoteProfile)
                }
            } catch (e: Exception) {
                // Every exception, whether from the network or from mapping, becomes Fail. A null
                // exception message turns into an empty string.
                RemoteProfileResult.Fail(message = e.message.orEmpty())
            }
        }

    override suspend fun saveCompleteProfile(
        profile: NgpUserProfile,
        mobileOtpSessionToken: String,
    ): ApiGenericResult<Unit> {
        // Passes only the mobile OTP token, so userId and the email token take the defaults that
        // ProfileRepository declares.
        return saveProfile(profile, mobileOtpSessionToken = mobileOtpSessionToken)
    }

    override suspend fun saveProfile(
        profile: NgpUserProfile,
        userId: String,
        emailOtpSessionToken: String?,
        mobileOtpSessionToken: String?,
    ): ApiGenericResult<Unit> =
        withContext(coroutineDispatcher) {
            // An empty userId falls back to the stored userIdNgp. The service takes the mobile
            // token before the email token, which is the reverse of this method's parameter order.
            userService.updateProfile(
                userId.ifEmpty { getAnalyticsUserId() },
                profile.toRequest(),
                mobileOtpSessionToken,
                emailOtpSessionToken,
            )
                .toDomain().also {
                    // The local cache is written only on remote success, so a failed update leaves
                    // the stored profile unchanged.
                    if (it.isSuccess) {
                        saveProfileLocal(profile)
                    }
                }
        }

    override suspend fun saveProfileLocal(profile: NgpUserProfile) {
        withContext(coroutineDispatcher) {
            // A different mobile number means a different user, so drop the stored ones first
            val localProfile = getLocalProfile()
            // Users are compared by mobile number alone. When no profile is stored yet, nothing is
            // deleted.
            if (localProfile != null && profile.mobile != localProfile.mobile) {
                userDb.userDao().deleteExistingUsers()
            }
            userDb.userDao().saveUserProfile(profile.toEntity())
        }
    }

    override suspend fun clearDatabase() {
        withContext(coroutineDispatcher) {
            // Clears every table in the account database, not only the user table.
            userDb.clearAllTables()
        }
    }

    override suspend fun getLocalProfile(): NgpUserProfile? =
        withContext(coroutineDispatcher) {
            // Returns null when no profile row is stored.
            userDb.userDao().getUserProfile()?.toDomain()
        }

    override suspend fun getProfile(forceUpdate: Boolean): Result<NgpUserProfile> =
        withContext(coroutineDispatcher) {
            try {
                // A forced refresh stores the remote profile through saveProfileLocal, so the
                // mobile-change purge applies here too. Without it, only the cached row is read.
                if (forceUpdate) {
                    userService.getProfile().toDomain().apply {
                        saveProfileLocal(this)
                    }
                }
                // The result is always read back from the database rather than taken from the
                // fetched object, so a failed save shows up as "Can't get profile!".
                getLocalProfile()?.let {
                    Result.success(it)
                } ?: Result.failure(throwable = Throwable("Can't get profile!"))

            } catch (ex: Exception) {
                // Only an NGPApiError keeps its server message. Any other failure gets the generic
                // text.
                if (ex is NGPApiError) {
                    Result.failure(throwable = Throwable(ex.error.message))
                } else {
                    Result.failure(throwable = Throwable("Can't get profile!"))
                }
            }
        }

    /**
     * Each access builds a new flow from the DAO, and the mapping runs on the repository
     * dispatcher.
     */
    override val profileFlow: Flow<NgpUserProfile?> get() =
        userDb.userDao().getUserProfileFlow()
            .map {
                it?.toDomain()
            }.flowOn(coroutineDispatcher)

    override val numOtpRequests get() = authPrefs.numOtpRequests

    override val lastOtpRequestDateTime get() = authPrefs.lastOtpRequestDateTime

    override val verifiedMobileNumber: String get() = authPrefs.verifiedMobileNumber

    override val verifiedCountryCode: String get() = authPrefs.verifiedCountryCode

    /**
     * Intentionally a no-op, so the timestamp read through lastOtpRequestDateTime is not changed
     * by this call.
     */
    override fun saveLastOtpRequestDateTime(lastOtpRequest: Long) {
        // Do nothing at this level
    }

    override fun resetOtpRequestCounting() = authPrefs.resetOtpRequestCounting()

    override suspend fun getUserOwnProfile(): Result<UsersOwnProfile> =
        withContext(coroutineDispatcher) {
            try {
                val userOwnProfile = userService.getUserOwnProfile()
                // The zigbiz id is stored in prefs as a side effect before the profile is
                // returned.
                prefs.zigBizUserId = userOwnProfile.zigbizUserId
                Result.success(userOwnProfile)
            } catch (ex: Exception) {
                if (ex is NGPApiError) {
                    // Unlike getProfile, this wraps the whole API error as the cause instead of
                    // copying only its message.
                    Result.failure(throwable = Throwable(ex))
                } else {
                    Result.failure(throwable = Throwable("Can't get UsersOwnProfile!"))
                }
            }
        }

    override val pushToken: String get() = authPrefs.getPushToken()

    override suspend fun reclaimAccount(
        currentUserId: String,
        restoreUserId: Long,
        emailOtpSessionToken: String,
        salutation: String?,
        paxName: String?,
        birthDate: String?,
    ): Pair<String, String> {
        // Runs in the caller's context with no dispatcher switch, and service exceptions reach the
        // caller unchanged.
        val resp: ReclaimAccountResponse =
            userService.restoreAccount(emailOtpSessionToken, currentUserId, ReclaimAccountRequest(
                restoreUserId = restoreUserId,
                updatedProfile = ReclaimAccountProfileRequest(salutation, paxName, birthDate),
            ))
        // Returns the new access token first and the refresh token second.
        return resp.accessToken to resp.refreshToken
    }

    override suspend fun checkAccountRestorable(userId: String, email: String): Pair<Boolean, Long?> {
        val resp = userService.checkCanRestoreAccountByEmail(userId, email)
        // The second value is the userId of the first entry, or null when data is empty, whatever
        // restorable says.
        return resp.restorable to resp.data.firstOrNull()?.userId
    }

    override fun saveNewEditEmail(email: String) = authPrefs.saveNewEditEmail(email)

    override val newEditEmail: String get() = authPrefs.newEditEmail

    /**
     * Reads the same preference as localAnalyticsUserId.
     */
    override suspend fun getAnalyticsUserId(): String {
        return authPrefs.userIdNgp
    }

    override val localAnalyticsUserId: String get() {
        return authPrefs.userIdNgp
    }

    override suspend fun updateMobileNgp(
        mobile: String,
        countryCode: String,
        mobileOtpSessionToken: String,
    ): Boolean =
        withContext(coroutineDispatcher) {
            // The request sets only mobile and a numeric country code. For example, "65" becomes
            // 65 and "SG" becomes null. No email token is sent.
            userService.updateProfile(
                getAnalyticsUserId(), NgpUserProfileRequest(
                    mobile = mobile,
                    countryCode = countryCode.toIntOrNull(),
                ),
                mobileOtpSessionToken,
            ).toDomain().isSuccess
        }

    override suspend fun updateDeviceVerifiedProfileStatus(
        deviceVerified: Boolean
    ) {
        // Runs in the caller's context and updates only the database, not the server.
        userDb.userDao().updateDeviceVerifiedStatus(deviceVerified)
    }
}
