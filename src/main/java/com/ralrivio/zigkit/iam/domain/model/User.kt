/*
 * Domain model of a chat participant: an id, a driver flag and a contact profile.
 */
package com.ralrivio.zigkit.iam.domain.model

data class User(val id: String,
                val isDriver: Boolean,
                val recipientProfile: Profile) {

    /**
     * Builds a non-driver user whose profile fields are all empty strings.
     */
    constructor(id: String) : this(id, false, Profile("", "", "", ""))

    data class Profile(
            val name: String,
            val description: String,
            val phoneNumber: String,
            val countryCode: String,
    )
}
