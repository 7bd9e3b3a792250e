/*
 * Groups a user's contact details, identity fields and consent flags into one immutable value,
 * with no logic beyond generated data class members.
 */
package com.ralrivio.core.analytics

/**
 * Email, push and SMS consent each have an own and a third-party flag.
 */
data class ClevertapProfileEntity(
    val name: String,
    val email: String,
    val analyticsUserId: String,
    val countryCodeAndPhone: String,
    val emailOptIn: Boolean,
    val pushOptIn: Boolean,
    val smsOptIn: Boolean,
    val thirdPartyEmailOptIn: Boolean,
    val thirdPartyPushOptIn: Boolean,
    val thirdPartySmsOptIn: Boolean,
    val allowLocation: String,
    val emailVerified: Boolean,
    val dateOfBirth: String,
    val gender: String,
    val displayAds: Boolean,
    val surveyOptIn: Boolean
)
