/*
 * Carries a user profile reply, with each field read from the JSON key named in its
 * SerializedName, sometimes under a different Kotlin name, such as paxName becoming name. Linked
 * accounts arrive as a list of SocialAccount values. Gson fills fields by reflection, so a key
 * missing from the JSON can leave even a non-null-typed field such as salutation null.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("paxName")
    val name: String?,
    @SerializedName("salutation")
    val salutation: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("cdgNewsPush")
    val newsOptInPush: Boolean,
    @SerializedName("cdgNewsSms")
    val newsOptInSms: Boolean,
    @SerializedName("cdgNewsEmail")
    val newsOptInEmail: Boolean,
    @SerializedName("extNewsPush")
    val extNewsOptInPush: Boolean,
    @SerializedName("extNewsSms")
    val extNewsOptInSms: Boolean,
    @SerializedName("extNewsEmail")
    val extNewsOptInEmail: Boolean,
    @SerializedName("survey")
    val surveyOptIn: Boolean,
    @SerializedName("linkedAccts")
    val linkedAccounts: List<SocialAccount>?,
    @SerializedName("birthDate")
    val birthDate: String?,
    @SerializedName("emailVerified")
    val emailVerified: String?,
    @SerializedName("sendEmailEreceipt")
    private val eReceipt: Boolean?,
    @SerializedName("displayAds")
    val displayAds: Boolean,
    @SerializedName("isComFortProtectEnabled")
    val isComFortProtectEnabled: Int,
    @SerializedName("isComFortProtectRegistered")
    val isComFortProtectRegistered: Int?,
) {
    /**
     * Exposes the private sendEmailEreceipt value as a plain Boolean, reading a missing or null
     * value as false.
     */
    val sendEReceipt: Boolean get() = eReceipt ?: false

    companion object {
        /**
         * Builds a placeholder profile with responseCode 4, empty strings, every flag false, no
         * linked accounts and 0 for both ComFortProtect values. Unnamed arguments fill parameters
         * by position, so after linkedAccounts the two empty strings go to birthDate and
         * emailVerified, and false goes to eReceipt.
         */
        fun dummy() = ProfileResponse(
            4,
            "",
            "",
            "",
            "",
            "",
            "",
            newsOptInPush = false,
            newsOptInSms = false,
            newsOptInEmail = false,
            extNewsOptInPush = false,
            extNewsOptInSms = false,
            extNewsOptInEmail = false,
            surveyOptIn = false,
            linkedAccounts = null,
            "",
            "",
            false,
            displayAds = false,
            0,
            0
        )
    }
}
