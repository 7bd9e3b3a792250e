package com.ralrivio.auth.mapper

import com.ralrivio.core.domain.User
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.getAccountStatus

fun NgpUserProfile.toUser(
    isSecureModeEnabled: Boolean,
): User {
    // Missing name, salutation and email become empty strings, while mobile number is passed
    // through unchanged.
    return User(
        countryCode = this.countryCode.toString(),
        mobileNumber = this.mobile,
        userName = this.paxName ?: "",
        salutation = this.salutation ?: "",
        email = this.email ?: "",
        // The account status is only resolved in secure mode
        userStatus = if (isSecureModeEnabled) getAccountStatus(this) else null
    )
}
