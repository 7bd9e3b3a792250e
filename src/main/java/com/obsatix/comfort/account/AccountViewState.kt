/*
 * Holds the account screen's state; the defaults describe the first load: a user of five empty
 * strings, no groups with isGroupsLoading true, and a hidden cancellation quota.
 */
package com.obsatix.comfort.account

import com.ralrivio.core.domain.User
import com.ralrivio.ngp.common_data.domain.Setting

data class AccountViewState(
    val setting: Setting? = null,
    val user: User = User(
        "",
        "",
        "",
        "",
        ""
    ),
    val isEmailVerified: Boolean = false,
    val groups: List<AccountGroupData> = emptyList(),
    val isGroupsLoading: Boolean = true,
    val cancellationQuotaState: CancellationQuotaState = CancellationQuotaState.Hide,
    val dismissedBadgeKeys: Set<String> = emptySet()
)
