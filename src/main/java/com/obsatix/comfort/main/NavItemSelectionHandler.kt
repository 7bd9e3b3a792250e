/*
 * Logs the current and tapped routes, and only when they differ runs the activity's nav action and
 * then stores the new route in the view model.
 */
package com.obsatix.comfort.main

import timber.log.Timber
import com.ralrivio.accompanist.designsystem.component.CdgZigNavItem as NavItem
import androidx.compose.runtime.State

internal fun handleNavItemSelected(
    selectedNavScreenRoute: State<String>,
    activity: MainActivity,
    item: NavItem
) {
    Timber.tag("Navigation").d("${selectedNavScreenRoute.value}, ${item.route}")
    // Tapping the item that is already selected only writes the debug log.
    if (selectedNavScreenRoute.value != item.route) {
        activity.handleNavAction(item.route)
        activity.mainViewModel.setRoute(item.route)
    }
}
