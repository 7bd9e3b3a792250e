package com.ralrivio.ngp.account_data.mapper

import com.ralrivio.ngp.account_data.data_source.local.entity.NgpUserProfileEntity
import com.ralrivio.ngp.account_data.data_source.local.entity.SocialAccountEntity
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.SocialAccount

/**
 * Every field is carried over, including deviceVerified and linkedAccts, which the response
 * mapping leaves out. Linked accounts map one to one in the same order.
 */
internal fun NgpUserProfile.toEntity(): NgpUserProfileEntity {
    return NgpUserProfileEntity(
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
        linkedAccts = linkedAccts.map { it.toSocialAccountEntity() },
        paxName = paxName,
        profilePic = profilePic,
        salutation = salutation,
        sendEmailEreceipt = sendEmailEreceipt,
        survey = survey,
    )
}

/**
 * Copies ssoID and ssoType unchanged; this is the inverse of toSocialAccountDomain.
 */
internal fun SocialAccount.toSocialAccountEntity(): SocialAccountEntity {
    return SocialAccountEntity(
        ssoID = ssoID,
        ssoType = ssoType,
    )
}
