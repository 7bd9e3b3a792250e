/*
 * Converts a profile into the core User model, stringifying countryCode and turning null name,
 * salutation and email into empty strings so User never receives null for those three.
 */
package com.ralrivio.auth.mapper

import com.ralrivio.core.domain.User
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.accountStatus

fun NgpUserProfile.toUser(
    isSecureModeEnabled: Boolean,
): User {
    return User(
        countryCode = this.countryCode.toString(),
        mobile = this.mobile,
        name = this.paxName ?: "",
        salutation = this.salutation ?: "",
        email = this.email ?: "",
        // The account status is only resolved in secure mode
        status = if (isSecureModeEnabled) accountStatus else null
    )
}
