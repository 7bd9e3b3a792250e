/*
 * Holds the profile reply that Gson builds from JSON; each SerializedName gives the JSON key,
 * which can differ from the Kotlin property, such as paxName to name and linkedAccts to
 * linkedAccounts.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName
import kotlin.collections.List

/**
 * The opt-in flags come in a cdgNews group and an extNews group, each with push, SMS and email.
 * Email, birthDate, the email verification fields and linkedAccounts are nullable, so callers must
 * handle their absence. isComFortProtectEnabled is an Int, not a Boolean.
 */
data class ProfileResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("paxName") val name: String,
    @SerializedName("salutation") val salutation: String,
    @SerializedName("email") val email: String?,
    @SerializedName("cdgNewsPush") val newsOptInPush: Boolean,
    @SerializedName("cdgNewsSms") val newsOptInSms: Boolean,
    @SerializedName("cdgNewsEmail") val newsOptInEmail: Boolean,
    @SerializedName("extNewsPush") val extNewsOptInPush: Boolean,
    @SerializedName("extNewsSms") val extNewsOptInSms: Boolean,
    @SerializedName("extNewsEmail") val extNewsOptInEmail: Boolean,
    @SerializedName("survey") val surveyOptIn: Boolean,
    @SerializedName("linkedAccts") val linkedAccounts: List<SocialAccount>?,
    @SerializedName("birthDate") val birthDate: String?,
    @SerializedName("emailVerified") val emailVerified: String?,
    @SerializedName("emailVerificationSource") val emailVerSource: String?,
    @SerializedName("sendeReceipt") val sendEReceipt: Boolean,
    @SerializedName("displayAds") val displayAds: Boolean,
    @SerializedName("isComFortProtectEnabled") val isComFortProtectEnabled: Int
)
