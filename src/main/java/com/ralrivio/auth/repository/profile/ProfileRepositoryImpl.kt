/*
 * Keeps a user profile in step between a local store and a remote service, and republishes each
 * profile it loads or saves on a replaying shared flow. Reads prefer the local copy unless a
 * refresh is forced, and remote fetches are written back through saveProfileLocal, which also
 * emits. Saving edits sends the mapped fields remotely and, on success, refetches the profile and
 * posts analytics events. The analytics user id is cached locally and mirrored into preferences.
 */
package com.ralrivio.auth.repository.profile

import android.content.Context
import com.ralrivio.auth.entities.toDomain
import com.ralrivio.core.analytics.BirthMonthEvent
import com.ralrivio.core.analytics.CleverTapProfilePushEvent
import com.ralrivio.core.analytics.ClevertapProfileEntity
import com.ralrivio.core.annotation.Open
import com.ralrivio.core.base.Constants
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.extensions.getGender
import com.ralrivio.core.extensions.parseYearMonth
import com.ralrivio.core.model.taxi.profile.ProfileDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.mapper.toDomain
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.repository.RemoteProfileResult
import com.ralrivio.ngp.common_data.domain.ApiGenericResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import unnamed.EventPublisher
import unnamed.ProfileDataSource
import unnamed.ProfileLocalDataSource
import unnamed.ProfileMapper
import unnamed.ResponseMapper

@Open
class ProfileRepositoryImpl(
    private val local: ProfileLocalDataSource,
    private val remote: ProfileDataSource,
    private val context: Context,
    private val preferenceStorage: AuthPrefs,
    private val coroutineDispatcher: CoroutineDispatcher
) : ProfileRepository {

    /**
     * Replay of one keeps the latest profile for new collectors of getProfileFlow; tryEmit lets
     * every path publish without suspending.
     */
    private val profileFlowMutable = MutableSharedFlow<NgpUserProfile>(1)

    override suspend fun checkUserAvailability(countryCode: String?, mobile: String?, email: String?): Boolean {
        return false
    }

    /**
     * Returns null when nothing is stored or the mapper yields null; a mapped profile is also
     * emitted so collectors see the cached value.
     */
    override suspend fun getLocalProfile(): NgpUserProfile? {
        return local.getProfile()?.let {
            val profile = ProfileMapper.toUserProfile(it)
            profile?.let { profileFlowMutable.tryEmit(it) }
            profile
        }
    }

    /**
     * Stores the mapped profile, which also emits it, but returns the unmapped domain, so callers
     * map it a second time.
     */
    private suspend fun getAndSaveProfile(): ProfileDomain {
        return withContext(coroutineDispatcher) {
            val domain = remote.fetchProfileDomain()
            val profile = ProfileMapper.toUserProfile(domain)
            saveProfileLocal(profile)
            domain
        }
    }

    /**
     * Without forceRefresh the local copy wins and is emitted; with no local copy or a forced
     * refresh it fetches and saves remotely. Any exception from either path falls back to the
     * stored copy, giving a failure only when nothing is stored. Example: forceRefresh true,
     * network down, cached profile present, still returns success with the cached data.
     */
    override suspend fun getProfile(forceRefresh: Boolean): Result<NgpUserProfile> = withContext(coroutineDispatcher) {
        try {
            if (forceRefresh) {
                Result.success(ProfileMapper.toUserProfile(getAndSaveProfile()))
            } else {
                val profile = local.getProfile()
                if (profile != null) {
                    profileFlowMutable.tryEmit(ProfileMapper.toUserProfile(profile))
                    Result.success(ProfileMapper.toUserProfile(profile))
                } else {
                    Result.success(ProfileMapper.toUserProfile(getAndSaveProfile()))
                }
            }
        } catch (e: Exception) {
            val profile = local.getProfile()
            if (profile != null) {
                Result.success(ProfileMapper.toUserProfile(profile))
            } else {
                Result.failure(e)
            }
        }
    }

    override fun getProfileFlow(): Flow<NgpUserProfile> = profileFlowMutable.asSharedFlow()

    override fun getPushToken(): String = local.getPushToken()

    override fun getLocalAnalyticsUserId(): String = local.getAnalyticsUserId()

    /**
     * An id already stored locally is returned with no network call, after being copied into
     * taxiUserId.
     */
    override suspend fun getAnalyticsUserId(): String {
        return withContext(coroutineDispatcher) {
            // local value first
            local.getAnalyticsUserId().takeIf { it.isNotEmpty() }?.let {
                preferenceStorage.taxiUserId = it
                return@withContext it
            }
            val result = remote.getAnalyticsUserId()
            // Only responseCode 0 yields an id; any other code, or a null userID, stores an empty
            // string, so the next call skips the empty local value and asks the remote again.
            val analyticsUserId = if (result.responseCode == 0) {
                result.userID?.toString().orEmpty()
            } else {
                ""
            }
            preferenceStorage.taxiUserId = analyticsUserId
            local.saveAnalyticsUserId(analyticsUserId)
            analyticsUserId
        }
    }

    override suspend fun getRemoteProfile(): RemoteProfileResult {
        return withContext(coroutineDispatcher) {
            val result = remote.getProfile()
            // Code 0 is an existing profile, stored and emitted before returning; code 4 marks a
            // new user; any other code is a failure carrying the server message.
            when (result.responseCode) {
                0 -> {
                    val profile = ProfileMapper.toUserProfile(ResponseMapper.toEntity(result).toDomain())
                    saveProfileLocal(profile)
                    RemoteProfileResult.Exist(profile, result.message)
                }

                4 -> {
                    RemoteProfileResult.NewUser(result.message)
                }

                else -> {
                    RemoteProfileResult.Fail(result.message)
                }
            }
        }
    }

    override suspend fun saveProfile(
        profile: NgpUserProfile,
        otp: String,
    ) = withContext(coroutineDispatcher) {
        // The push token and phone type come from local storage, not from the profile passed in.
        val domain = ProfileMapper.toProfileDomain(profile)
        val result = remote.saveProfile(
            name = domain.name,
            salutation = domain.salutation,
            email = domain.email,
            token = local.getPushToken(),
            newsOptInPush = domain.newsOptInPush,
            newsOptInSms = domain.newsOptInSms,
            newsOptInEmail = domain.newsOptInEmail,
            extNewsOptInPush = domain.extNewsOptInPush,
            extNewsOptInSms = domain.extNewsOptInSms,
            extNewsOptInEmail = domain.extNewsOptInEmail,
            surveyOptIn = domain.surveyOptIn,
            birthDate = domain.birthDate,
            phoneType = Constants.PhoneType.map( local.getPhoneType() ),
            sendEReceipt = domain.sendEReceipt,
            displayAds = domain.displayAds,
        )
        // Follow-up work runs only on responseCode 0; the generic result is returned whatever the
        // code.
        if (result.responseCode != null && result.responseCode == 0) {
            // The forced refresh saves and emits the server's profile; a failed refresh skips only
            // the birth month event.
            when (val profileResult = getProfile(true)) {
                is Result.Success -> {
                    // The event is posted only when the server's birth date is non-empty and
                    // differs from the one passed in.
                    profileResult.data.birthDate?.let { birthDate ->
                        if (birthDate.isNotEmpty() && birthDate != profile.birthDate) {
                            // The month is zero-padded to two digits, so a month value of 3 is
                            // posted as "03".
                            val birthMonth = parseYearMonth(birthDate).monthValue.toString().padStart(2, '0')
                            EventPublisher.getDefault().post(BirthMonthEvent(birthMonth))
                        }
                    }
                }

                else -> {
                    // ignore
                }
            }
            // Built from the domain that was sent, not the refreshed profile; country code 65 and
            // mobile 91234567 give "+6591234567", and a null birth date becomes an empty string.
            EventPublisher.getDefault().post(
                CleverTapProfilePushEvent(
                    ClevertapProfileEntity(
                        name = domain.name,
                        email = domain.email,
                        identity = getLocalAnalyticsUserId(),
                        phone = "+" + domain.countryCode + domain.mobile,
                        oghaEmail = domain.newsOptInEmail,
                        oghaPush = domain.newsOptInPush,
                        oghaSms = domain.newsOptInSms,
                        extOghaEmail = domain.extNewsOptInEmail,
                        extOghaPush = domain.extNewsOptInPush,
                        extOghaSms = domain.extNewsOptInSms,
                        currentLocationpermissionMode = currentLocationPermission(context),
                        emailVerified = domain.emailVerified,
                        birthDate = domain.birthDate ?: "",
                        gender = getGender(domain.salutation),
                        displayAds = domain.displayAds,
                        surveyOptIn = domain.surveyOptIn,
                    )
                )
            )
        }
        ProfileMapper.toGenericResult(result).toDomain()
    }

    override suspend fun saveCompleteProfile(
        profile: NgpUserProfile, token: String, otp: String
    ): ApiGenericResult {
        // Unlike saveProfile, this stays on the caller's context, sends the given token rather
        // than the stored push token, overrides only phoneType, and stores nothing locally.
        return remote.saveCompleteProfile(
            profile.copy(
                phoneType = Constants.PhoneType.map( local.getPhoneType() )
            ), token
        ).let {
            ProfileMapper.toGenericResult(it).toDomain()
        }
    }

    /**
     * Writes the store before emitting, so a throwing write stops the emission of a profile that
     * was never stored.
     */
    override suspend fun saveProfileLocal(profile: NgpUserProfile) {
        withContext(coroutineDispatcher) {
            local.saveProfile(ProfileMapper.toProfileDomain(profile))
            profileFlowMutable.tryEmit(profile)
        }
    }

    override suspend fun clearDatabase() {
        // nothing
    }

    /**
     * Passes straight to the local source without switching dispatcher.
     */
    override fun saveNewEditEmail(email: String) {
        local.saveNewEditEmail(email)
    }

    override fun saveLastOtpRequestDateTime(lastOtpRequest: Long) {
        local.saveLastOtpRequestDateTime(lastOtpRequest)
    }
}
