/*
 * Holds a user's profile fields as one request value. Every field except deviceType and source
 * defaults to null, so a caller names only the fields it sets.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

/**
 * deviceType cannot be null and falls back to ANDROID. source can still be passed as null
 * explicitly, which replaces its create_profile default.
 */
data class NgpUserProfileRequest(
    val mobile: String? = null,
    val countryCode: Int? = null,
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
    val deviceUDID: String? = null,
    val displayAds: Boolean? = null,
    val emailVerified: String? = null,
    val extNewsEmail: Boolean? = null,
    val extNewsPush: Boolean? = null,
    val extNewsSms: Boolean? = null,
    val isComFortProtectEnabled: Boolean? = null,
    val isComFortProtectRegistered: Boolean? = null,
    val linkedAccts: List<SocialAccountRequest>? = null,
    val paxName: String? = null,
    val profilePic: String? = null,
    val salutation: String? = null,
    val sendEmailEreceipt: Boolean? = null,
    val survey: Boolean? = null,
    val deviceType: String = "ANDROID",
    val source: String? = SOURCE_CREATE_PROFILE
) {
    companion object {
        /**
         * The default for source, so a request built with no source argument carries this value.
         */
        const val SOURCE_CREATE_PROFILE = "create_profile"
    }
}
