package com.obsatix.comfort.main

import unnamed.AppLogger
import unnamed.NavItem
import androidx.compose.runtime.State as zq7

internal fun handleNavItemSelected(
    selectedNavScreenRoute: zq7<String>,
    activity: MainActivity,
    item: NavItem
) {
    AppLogger.instance.tag("Navigation").logMessage("${selectedNavScreenRoute.value}, ${item.route()}")
    // Picking the route already selected does nothing, so navigation and state are not repeated.
    if (selectedNavScreenRoute.value != item.route()) {
        activity.handleNavAction(item.route())
        activity.mainViewModel.changeSelectedNavItem(item.route())
    }
}
