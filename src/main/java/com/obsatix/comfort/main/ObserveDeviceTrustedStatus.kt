package com.obsatix.comfort.main

import com.ralrivio.core.domain.AccountStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import timber.log.Timber

/**
 * Observes the current back stack entry and account status to determine whether to
 * show the "Trust This Device" bottom sheet.
 * The bottom sheet is only shown when:
 * 1. Account is in PendingDeviceVerification state
 * 2. Current destination is NOT a full-screen destination
 * 3. The ViewModel reports that the trust device reminder should be shown
 */
internal suspend fun observeDeviceTrustedStatus(activity: MainActivity) {
    // Recomputes whenever either the back stack entry or the account status emits.
    activity.navController.currentBackStackEntryFlow.combine(
        activity.mainViewModel.accountStatusFlow
    ) { navBackStackEntry, status ->
        val destinationId = navBackStackEntry.destination.id
        val shouldSkipDialog = isFullScreenDestinationOf(activity, destinationId)
        val dialogReady = status == AccountStatus.PendingDeviceVerification
        Timber.tag("AccountSafetyUiTag").d(
            "observeDeviceTrustedStatus status: $status, shouldSkip: $shouldSkipDialog"
        )
        // The ViewModel reminder check runs only when the status is PendingDeviceVerification and
        // the destination is not full screen.
        if (!dialogReady || shouldSkipDialog) {
            return@combine false
        }
        activity.mainViewModel.shouldShowTrustDeviceReminder()
    }.debounce(300).filter { it }.collectLatest {
        Timber.tag("AccountSafetyTag").d("showTrustThisDeviceBottomSheet triggered")
        openTrustDeviceSheet(activity)
    }
}
