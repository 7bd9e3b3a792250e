/*
 * Converts remote responses and stored entities into domain models for the user profile, booking
 * ratings and linked social accounts. The response mappers fill null collections, strings and
 * flags with empty or false values. The entity mapper copies fields mostly as stored and converts
 * each linked account through toSocialAccountDomain. The two profile paths differ: the response
 * path always yields an empty linked-account list and leaves deviceVerified to the NgpUserProfile
 * constructor's default, so both come from storage only through the entity path.
 */
package com.ralrivio.ngp.account_data.mapper

import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.account_data.data_source.local.entity.NgpUserProfileEntity
import com.ralrivio.ngp.account_data.data_source.local.entity.SocialAccountEntity
import com.ralrivio.ngp.account_data.data_source.remote.response.BookingRatingResponse
import com.ralrivio.ngp.account_data.data_source.remote.response.NgpUserProfileResponse
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.SocialAccount

/**
 * Null lists and strings become empty and null booleans become false through orFalse.
 * emailVerified arrives as a string flag and only an exact "Y" counts as verified, so "y", "N" or
 * null all give false. linkedAccts is empty whatever the response holds.
 */
internal fun NgpUserProfileResponse.toDomain(): NgpUserProfile {
    return NgpUserProfile(
        mobile = mobile,
        countryCode = countryCode,
        source = source,
        deviceTokens = deviceTokens.orEmpty(),
        email = email,
        appVersion = appVersion,
        birthDate = birthDate,
        cdgNewsEmail = cdgNewsEmail.orFalse(),
        cdgNewsPush = cdgNewsPush.orFalse(),
        cdgNewsSms = cdgNewsSms.orFalse(),
        deviceInfo = deviceInfo.orEmpty(),
        deviceType = deviceType.orEmpty(),
        deviceUDID = deviceUDID.orEmpty(),
        displayAds = displayAds.orFalse(),
        emailVerified = emailVerified == "Y",
        hasSecurityPin = hasSecurityPin.orFalse(),
        extNewsEmail = extNewsEmail.orFalse(),
        extNewsPush = extNewsPush.orFalse(),
        extNewsSms = extNewsSms.orFalse(),
        isComFortProtectEnabled = isComFortProtectEnabled.orFalse(),
        isComFortProtectRegistered = isComFortProtectRegistered.orFalse(),
        linkedAccts = emptyList(),
        paxName = paxName,
        profilePic = profilePic,
        salutation = salutation,
        sendEmailEreceipt = sendEmailEreceipt.orFalse(),
        survey = survey.orFalse(),
    )
}

/**
 * Fields pass through unchanged except two. sendEmailEreceipt goes through orFalse, so a null
 * stored value reads as false. linkedAccts is mapped element by element, keeping its order and
 * size.
 */
internal fun NgpUserProfileEntity.toDomain(): NgpUserProfile {
    return NgpUserProfile(
        mobile = mobile,
        countryCode = countryCode,
        source = source,
        deviceTokens = deviceTokens,
        email = email,
        appVersion = appVersion,
        birthDate = birthDate,
        cdgNewsEmail = cdgNewsEmail,
        cdgNewsPush = cdgNewsPush,
        cdgNewsSms = cdgNewsSms,
        deviceInfo = deviceInfo,
        deviceType = deviceType,
        deviceUDID = deviceUDID,
        displayAds = displayAds,
        emailVerified = emailVerified,
        deviceVerified = deviceVerified,
        hasSecurityPin = hasSecurityPin,
        extNewsEmail = extNewsEmail,
        extNewsPush = extNewsPush,
        extNewsSms = extNewsSms,
        isComFortProtectEnabled = isComFortProtectEnabled,
        isComFortProtectRegistered = isComFortProtectRegistered,
        linkedAccts = linkedAccts.map { it.toSocialAccountDomain() },
        paxName = paxName,
        profilePic = profilePic,
        salutation = salutation,
        sendEmailEreceipt = sendEmailEreceipt.orFalse(),
        survey = survey,
    )
}

/**
 * A missing feedback becomes 0 and a missing isReportDB becomes false. A response with every field
 * null still yields a usable BookingRate with empty values and zero feedback.
 */
internal fun BookingRatingResponse.toDomain(): BookingRate {
    return BookingRate(
        id = id.orEmpty(),
        feedback = feedback ?: 0,
        comments = comments.orEmpty(),
        refId = refId.orEmpty(),
        categoryIdsSelected = categoryIdsSelected.orEmpty(),
        thankYouMsg = thankYouMsg.orEmpty(),
        isReportDB = isReportDB ?: false,
    )
}

internal fun SocialAccountEntity.toSocialAccountDomain(): SocialAccount {
    return SocialAccount(
        ssoID = ssoID,
        ssoType = ssoType,
    )
}
