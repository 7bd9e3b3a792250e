/*
 * Holds one user profile record as an immutable Kotlin data class, with a required mobile string
 * and optional text, number, list and true/false fields.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

/**
 * Only mobile must be supplied. Every other property defaults to null, so an instance can be built
 * from a mobile number alone, and null marks an absent value. Equality, hashCode, toString and
 * copy all cover every constructor property.
 */
data class NgpUserProfileResponse constructor(
    val mobile: String,
    val countryCode: Int? = null,
    val source: String? = null,
    val deviceTokens: List<String>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val email: String? = null,
    val appVersion: String? = null,
    val birthDate: String? = null,
    val cdgNewsEmail: Boolean? = null,
    val cdgNewsPush: Boolean? = null,
    val cdgNewsSms: Boolean? = null,
    val deviceInfo: String? = null,
    val deviceType: String? = null,
    val deviceUDID: String? = null,
    val displayAds: Boolean? = null,
    val emailVerified: String? = null,
    val hasSecurityPin: Boolean? = null,
    val extNewsEmail: Boolean? = null,
    val extNewsPush: Boolean? = null,
    val extNewsSms: Boolean? = null,
    val isComFortProtectEnabled: Boolean? = null,
    val isComFortProtectRegistered: Boolean? = null,
    val paxName: String? = null,
    val profilePic: String? = null,
    val salutation: String? = null,
    val sendEmailEreceipt: Boolean? = null,
    val survey: Boolean? = null
)
