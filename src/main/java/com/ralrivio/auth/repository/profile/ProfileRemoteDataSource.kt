/*
 * Forwards profile operations to the profile service, and most methods pass their arguments
 * through unchanged. Fetching is the exception: a thrown exception or a non-zero response code
 * swaps in a dummy profile response, which then goes through the same mapper and domain conversion
 * as a real one. Saving flattens an NgpUserProfile into the service's separate fields, replacing
 * nulls with empty strings.
 */
package com.ralrivio.auth.repository.profile

import com.ralrivio.auth.api.response.AnalyticsUserIdResponse
import com.ralrivio.auth.api.response.ProfileResponse
import com.ralrivio.auth.entities.toDomain
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.profile.ProfileDomain
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import unnamed.ProfileDataSource
import unnamed.ProfileService
import unnamed.ResponseMapper

class ProfileRemoteDataSource(
    private val profileService: ProfileService
) : ProfileDataSource {

    override suspend fun updateProfile(
        imei: String,
        pushToken: String,
        language: String,
        deviceType: String,
        cdgNewsPush: Boolean,
        cdgNewsSms: Boolean,
        cdgNewsEmail: Boolean,
        extNewsPush: Boolean,
        extNewsSms: Boolean,
        extNewsEmail: Boolean,
        survey: Boolean,
        birthDate: String?,
        deviceInfo: String?,
        sendEmailEreceipt: Boolean,
        displayAds: Boolean
    ): GenericResponse {
        return profileService.updateProfile(
            imei,
            pushToken,
            language,
            deviceType,
            cdgNewsPush,
            cdgNewsSms,
            cdgNewsEmail,
            extNewsPush,
            extNewsSms,
            extNewsEmail,
            survey,
            birthDate,
            deviceInfo,
            sendEmailEreceipt,
            displayAds
        )
    }

    override suspend fun fetchProfile(): ProfileDomain {
        // A failed request or a non-zero response code falls back to a dummy profile
        val response = try {
            profileService.getProfile()
        } catch (ignored: Exception) {
            ProfileResponse.dummy()
        }
        // Only code 0 is accepted, so a response with code 1 is discarded for the dummy even if it
        // carries profile data.
        val finalResponse = if (response.responseCode != 0) {
            ProfileResponse.dummy()
        } else {
            response
        }
        // Both paths end here, so callers always get a ProfileDomain and never see the failure.
        return ResponseMapper.map(finalResponse).toDomain()
    }

    override suspend fun saveProfile(
        profile: NgpUserProfile,
        referenceId: String
    ): GenericResponse {
        // Only the first device token is sent; an empty token list sends an empty string, and so
        // do a null name, salutation or email.
        return profileService.saveProfile(
            profile.countryCode.toString(),
            profile.mobile,
            profile.paxName ?: "",
            profile.salutation ?: "",
            profile.email ?: "",
            profile.deviceTokens.firstOrNull() ?: "",
            profile.cdgNewsPush,
            profile.cdgNewsSms,
            profile.cdgNewsEmail,
            profile.extNewsPush,
            profile.extNewsSms,
            profile.extNewsEmail,
            profile.survey,
            referenceId,
            profile.birthDate,
            profile.deviceInfo,
            profile.sendEmailEreceipt,
            profile.displayAds
        )
    }

    override suspend fun getAnalyticsUserId(): AnalyticsUserIdResponse {
        return profileService.getAnalyticsUserId()
    }

    /**
     * Unlike fetchProfile, this has no fallback, so exceptions reach the caller and any response
     * code is returned as is.
     */
    override suspend fun getProfile(): ProfileResponse {
        return profileService.getProfile()
    }
}
