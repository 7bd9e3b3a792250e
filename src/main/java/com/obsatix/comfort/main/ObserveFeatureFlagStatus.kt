package com.obsatix.comfort.main

import com.obsatix.comfort.R
import com.ralrivio.core.util.updateSecureFlag
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Observe remote config feature flags and apply relevant UI behavior.
 *
 * This block listens to remote config updates (skipped while the trust device dialog
 * is reported as dismissed) and takes action based on:
 * - Global maintenance mode → Checks booking status when enabled; when disabled while on
 *   [R.id.maintenanceFragment], cancels the booking refetch and restarts the app.
 * - Force logout config → Passed to the force logout helper, which refetches booking status.
 * - Snapshot protection → Adjusts background snapshot visibility via [updateSecureFlag].
 *
 * ### Logged checks:
 * - **Maintenance mode:** TAG `TrackingRemoteConfigDataSource`
 */
internal suspend fun observeFeatureFlagStatus(activity: MainActivity) {
    // A newer cache cancels handling of the previous one. The early return also skips force logout
    // and snapshot updates.
    activity.mainViewModel.remoteConfigValuesObservable.collectLatest { cache ->
        if (activity.mainViewModel.isTrustDeviceDialogDismissed()) return@collectLatest

        // --- Global maintenance mode ---
        val isMaintenanceMode = cache.globalMaintenanceEnabled
        if (isMaintenanceMode) {
            Timber.tag("TrackingRemoteConfigDataSource").k("checking booking status")
            activity.mainViewModel.checkBookingStatus()
        }
        else {
            val currentDestination = activity.currentDestinationId
            if (currentDestination == R.id.maintenanceFragment) {
                Timber.tag("TrackingRemoteConfigDataSource").k("from Maintenance back to UI")
                // The booking refetch is cancelled before the process call, not after.
                activity.mainViewModel.cancelReFetchBookingJob()
                ProcessPhoenix.b(activity.applicationContext)
            }
        }

        // --- Force logout handling ---
        activity.mainViewModel.forceLogoutHelper.checkFlagChanges(cache.foreLogoutConfig) {
            // Any pending refetch is cancelled before a new booking status check starts.
            activity.mainViewModel.cancelReFetchBookingJob()
            activity.mainViewModel.checkBookingStatus()
        }

        // --- Security: adjust snapshot protection ---
        activity.updateSecureFlag(!cache.isBackgroundSnapshottingEnabled)
    }
}
