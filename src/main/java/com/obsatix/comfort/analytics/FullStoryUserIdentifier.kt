/*
 * Contract for identifying a user from a phone number, an optional country code and an
 * email-verified flag.
 */
package com.obsatix.comfort.analytics

interface FullStoryUserIdentifier {
    fun identify(params: Params)

    data class Params(
        val phoneNumber: String,
        val countryCode: Int?,
        val emailVerified: Boolean
    )
}
