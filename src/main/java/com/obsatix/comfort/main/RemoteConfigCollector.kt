/*
 * Reacts to a remote config update from the UI side. In maintenance mode it asks the view model to
 * check booking status. Otherwise, if the maintenance screen is showing, it cancels the booking
 * fetch and navigates home.
 */
package com.obsatix.comfort.main

import androidx.navigation.findNavController
import com.obsatix.comfort.R
import unnamed.AppLogger
import unnamed.RemoteConfigState

internal fun onRemoteConfigChanged(activity: MainActivity, remoteConfig: RemoteConfigState) {
    AppLogger.instance.tag("RemoteConfigDataSource").logMessage("from UI")
    val navController = activity.findNavController(R.id.nav_host_fragment)
    // This is null when there is no current destination, and null never matches the maintenance
    // fragment id.
    val currentDestId = navController.currentDestination?.id
    if (remoteConfig.isMaintenanceMode) {
        activity.mainViewModel.checkBookingStatus()
    } else if (currentDestId == R.id.maintenanceFragment) {
        // Maintenance is over while the maintenance screen is still shown
        AppLogger.instance.tag("RemoteConfigDataSource").logMessage("from Maintenance back to UI")
        activity.mainViewModel.cancelBookingFetch()
        activity.navigateHome()
    }
}
