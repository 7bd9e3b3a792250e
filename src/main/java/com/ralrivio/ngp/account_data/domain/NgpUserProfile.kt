package com.ralrivio.ngp.account_data.domain

import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.extensions.isValidEmail

fun NgpUserProfile.isNotSetBirthday(): Boolean {
    // Unset when null, empty, or still containing the text "Month" or "Year".
    return this.birthDate == null || this.birthDate.contains("Month") || this.birthDate.contains("Year") || this.birthDate.isEmpty()
}

val NgpUserProfile.accountStatus: AccountStatus
    get() {

        // The first failing check wins, so email outranks device, then PIN.
        return when {
            !this.emailVerified -> AccountStatus.PendingEmail
            !this.deviceVerified -> AccountStatus.PendingDeviceVerification
            !this.hasSecurityPin -> AccountStatus.PendingPin
            else -> AccountStatus.Secured
        }
    }

fun NgpUserProfile.isValidProfile(): Boolean {
    // A lone "-", even with surrounding whitespace, counts as no name.
    if (this.paxName.isNullOrEmpty() || this.paxName.trim() == "-") return false
    if (this.salutation.isNullOrEmpty()) return false
    if (this.email.isNullOrEmpty() || !isValidEmail(this.email)) return false

    return true
}
