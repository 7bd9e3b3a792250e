/*
 * Builds an NgpUserProfile from a mobile-change request by copying across its profile and
 * preference fields; JvmName sets the JVM class name for this function.
 */
@file:JvmName("ProfileMobileSaveRequestKt")

package com.ralrivio.auth.api.request

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

fun ProfileMobileSaveRequest.toNgpProfile(): NgpUserProfile {
    // The profile keeps the old number, and a non-numeric country code such as "+65" becomes null.
    // The single notification token becomes a one-element device list. The new number and
    // isInvalidRefreshToken are not carried over.
    return NgpUserProfile(
        mobile = oldMobile,
        countryCode = oldCountryCode.toIntOrNull(),
        birthDate = birthDate,
        email = email,
        deviceTokens = listOf(notificationToken),
        paxName = paxName,
        salutation = salutation,
        survey = survey,
        cdgNewsPush = cdgNewsPush,
        cdgNewsSms = cdgNewsSms,
        cdgNewsEmail = cdgNewsEmail,
        extNewsPush = extNewsPush,
        extNewsSms = extNewsSms,
        extNewsEmail = extNewsEmail,
        displayAds = displayAds,
        sendEmailEreceipt = sendEReceipt
    )
}
