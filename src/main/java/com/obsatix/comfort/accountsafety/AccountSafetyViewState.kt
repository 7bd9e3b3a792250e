/*
 * Holds the account safety screen's status, security pin flag, new-feature badge flags and loading
 * flag.
 */
package com.obsatix.comfort.accountsafety

import com.ralrivio.core.domain.AccountStatus

data class AccountSafetyViewState(
    val accountStatus: AccountStatus? = null,
    val hasSecurityPin: Boolean = false,
    val isTrustDeviceNewToUser: Boolean = false,
    val isPinNewToUser: Boolean = false,
    val isLoading: Boolean = false,
)
