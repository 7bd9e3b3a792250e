/*
 * Maps an account profile onto the CleverTap profile entity, passing the opt-in flags through
 * unchanged and turning a null name, email, birth date or gender into an empty string.
 */
package com.obsatix.comfort.main.clevertap

import com.ralrivio.core.analytics.ClevertapProfileEntity
import com.ralrivio.core.extensions.gender
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

/**
 * The phone defaults to "+" followed by the country code and the mobile number with no separator,
 * so country code 65 and mobile 91234567 give "+6591234567". Callers can pass their own string
 * instead.
 */
fun NgpUserProfile.toClevertapProfileEntity(
    analyticsUserId: String,
    allowLocation: String,
    countryCodeAndPhone: String = "+" + this.countryCode + this.mobile,
): ClevertapProfileEntity =
    ClevertapProfileEntity(
        name = paxName ?: "",
        email = email ?: "",
        analyticsUserId = analyticsUserId,
        countryCodeAndPhone = countryCodeAndPhone,
        emailOptIn = cdgNewsEmail,
        pushOptIn = cdgNewsPush,
        smsOptIn = cdgNewsSms,
        thirdPartyEmailOptIn = extNewsEmail,
        thirdPartyPushOptIn = extNewsPush,
        thirdPartySmsOptIn = extNewsSms,
        allowLocation = allowLocation,
        emailVerified = emailVerified,
        dateOfBirth = birthDate ?: "",
        // The gender string is derived from the salutation.
        gender = salutation?.gender ?: "",
        displayAds = displayAds,
        surveyOptIn = survey,
    )
