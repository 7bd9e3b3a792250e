/*
 * Flattens a domain User into a DisplayUser. It copies id and isDriver directly and lifts name,
 * description, phone number and country code out of the nested recipientProfile.
 */
package com.ralrivio.zigkit.iam.ui.model

import com.ralrivio.zigkit.iam.domain.model.User

fun User.toDisplayUser(): DisplayUser {
    return DisplayUser(
        id = id,
        recipientName = recipientProfile.name,
        recipientDescription = recipientProfile.description,
        recipientPhoneNumber = recipientProfile.phoneNumber,
        recipientCountryCode = recipientProfile.countryCode,
        isDriver = isDriver
    )
}
