/*
 * Copies a taxi ProfileDomain's name, gender, phone and email fields one for one into a new
 * marketplace User.
 */
@file:JvmName("UserSyncViewModelKt")

package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.core.model.taxi.profile.ProfileDomain

fun ProfileDomain.toDomain(): User {
    return User(
        firstName = firstName,
        lastName = lastName,
        gender = gender,
        phoneNumber = phoneNumber,
        email = email,
    )
}
