/*
 * Carries profile fields, contact preferences and linked social accounts for a migration request,
 * serialized through Moshi.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; every field defaults to null, so callers set only what they hold,
 * and by default Moshi omits null properties from the JSON.
 */
@JsonClass(generateAdapter = true)
data class MigrateProfileToNgpRequest(
    val cn3Token: String? = null,
    val customerId: Int? = null,
    val mobile: String? = null,
    val email: String? = null,
    val extNewsPush: Boolean? = null,
    val cdgNewsEmail: Boolean? = null,
    val extNewsEmail: Boolean? = null,
    val paxName: String? = null,
    val birthDate: String? = null,
    val emailVerified: String? = null,
    val extNewsSms: Boolean? = null,
    val displayAds: Boolean? = null,
    val cdgNewsPush: Boolean? = null,
    val cdgNewsSms: Boolean? = null,
    val emailVerificationSource: String? = null,
    val countryCode: String? = null,
    val survey: Boolean? = null,
    val salutation: String? = null,
    val linkedAccts: List<SocialAccountRequest>? = null
)
