/*
 * Public chat user passed to initChat. It mirrors the domain User, except that countryCode
 * defaults to empty.
 */
package com.ralrivio.zigkit.iam.main

data class ChatUser(
    val id: String,
    val isDriver: Boolean,
    val recipientProfile: Profile
) {
    data class Profile(
        val name: String,
        val description: String,
        val phoneNumber: String,
        val countryCode: String = "",
    )
}
