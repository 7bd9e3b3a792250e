/*
 * Carries one user's profile as immutable values: contact details, device identity, per-channel
 * news flags and linked accounts held as SocialAccountEntity items; as a data class, its equality
 * and copy() cover every constructor field.
 */
package com.ralrivio.ngp.account_data.data_source.local.entity

/**
 * Only the nullable fields may be absent; the lists, booleans and device strings must always be
 * supplied.
 */
data class NgpUserProfileEntity(
    val mobile: String,
    val countryCode: Int?,
    val source: String?,
    val deviceTokens: List<String>,
    val email: String?,
    val appVersion: String?,
    val birthDate: String?,
    val cdgNewsEmail: Boolean,
    val cdgNewsPush: Boolean,
    val cdgNewsSms: Boolean,
    val deviceInfo: String,
    val deviceType: String,
    val deviceUDID: String,
    val displayAds: Boolean,
    val emailVerified: Boolean,
    val deviceVerified: Boolean,
    val hasSecurityPin: Boolean,
    val extNewsEmail: Boolean,
    val extNewsPush: Boolean,
    val extNewsSms: Boolean,
    val isComFortProtectEnabled: Boolean,
    val isComFortProtectRegistered: Boolean,
    val linkedAccts: List<SocialAccountEntity>,
    val paxName: String?,
    val profilePic: String?,
    val salutation: String?,
    val sendEmailEreceipt: Boolean?,
    val survey: Boolean
)
