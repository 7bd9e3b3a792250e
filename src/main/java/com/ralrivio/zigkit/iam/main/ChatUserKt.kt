/*
 * Converts the public ChatUser into the domain User by copying each field one to one, including
 * every field of the nested profile.
 */
package com.ralrivio.zigkit.iam.main

import com.ralrivio.zigkit.iam.domain.model.User

fun ChatUser.toUser (): User = User (
    id = this.id,
    isDriver = this.isDriver,
    recipientProfile = User.Profile(
        name = this.recipientProfile.name,
        description = this.recipientProfile.description,
        phoneNumber = this.recipientProfile.phoneNumber,
        countryCode = this.recipientProfile.countryCode,
    )
)
