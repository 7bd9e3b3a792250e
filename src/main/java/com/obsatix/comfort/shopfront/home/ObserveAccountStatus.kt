/*
 * Reacts to each account status result: once it is neither NoNewData nor Loading, any status value
 * goes to handleAccountStatus, and the cashless payment dialog is then checked.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.util.result.Result

import timber.log.Timber

private suspend fun ShopfrontViewModel.observeAccountStatus(accountStatus: Result<AccountStatus>) {
    val isAccountSecurityStatusCheckCompleted =
        accountStatus !is Result.NoNewData && accountStatus !is Result.Loading

    Timber.tag("AccountSafetyTag")
        .a("completedStatusChecking: $isAccountSecurityStatusCheckCompleted, observeAccountSecurityStatus: $accountStatus")
    when (isAccountSecurityStatusCheckCompleted) {
        true -> {
            accountStatus.getOrNull()?.let { handleAccountStatus(it) }
            // This runs whether or not getOrNull produced a status.
            checkCashlessPaymentDialog()
        }

        else -> {}
    }
}
