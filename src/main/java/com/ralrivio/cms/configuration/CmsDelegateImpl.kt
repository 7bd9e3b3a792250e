/*
 * Builds a fixed list of four navigation items and publishes it, along with the selected route,
 * through StateFlows. loadNavItems rebuilds the list from scratch and resets the route to the
 * first item. setActivityBadge stores a badge and republishes the list, recomputing only the
 * activities item's indicator fields. A lock makes these two methods take turns, so the backing
 * list and the badge change together, while setRoute writes the route flow directly.
 */
package com.ralrivio.cms.configuration

import com.ralrivio.accompanist.designsystem.component.CdgZigNavItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ActivityBadge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CmsDelegateImpl : CmsDelegate {

    private val lock = Any()
    private val navItems = mutableListOf<CdgZigNavItem>()
    /**
     * Read whenever the list is built, so a badge set before loadNavItems still shows on the
     * activities item.
     */
    private var activityBadge: ActivityBadge = ActivityBadge.NONE

    private val _navItems = MutableStateFlow<List<CdgZigNavItem>>(emptyList())
    private val navItemsFlow: StateFlow<List<CdgZigNavItem>> = _navItems.asStateFlow()

    private val _route = MutableStateFlow("")
    private val currentRoute: StateFlow<String> = _route

    /** Whether the activities tab shows an indicator for the current badge. */
    private fun activitiesIndicatorEnabled(): Boolean = activityBadge != ActivityBadge.NONE

    /**
     * Only OUTSTANDING_FEE has its own icon; any other badge except NONE turns the indicator on
     * with a null icon, and NONE gives indicator false and icon null.
     */
    private fun activitiesIndicatorIconRes(): Int? =
        if (activityBadge == ActivityBadge.OUTSTANDING_FEE) R.drawable.outstandingFeeIndicator else null

    override fun getCurrentRoute(): StateFlow<String> = currentRoute

    override fun getNavItems(): StateFlow<List<CdgZigNavItem>> = navItemsFlow

    override fun setRoute(route: String) {
        _route.value = route
    }

    override fun loadNavItems() {
        synchronized(lock) {
            // Clearing first keeps repeated calls at exactly four items instead of appending
            // duplicates.
            navItems.clear()
            navItems.add(
                CdgZigNavItem(
                    route = "action=shopfront",
                    unselectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.shopfrontIcon,
                    selectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.shopfrontIconSelected,
                    name = R.string.shopfrontLabel,
                    indicator = false,
                ),
            )
            navItems.add(
                CdgZigNavItem(
                    route = "action=activities",
                    unselectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.activitiesIcon,
                    selectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.activitiesIconSelected,
                    name = R.string.activitiesLabel,
                    indicator = activitiesIndicatorEnabled(),
                    indicatorIcon = activitiesIndicatorIconRes(),
                ),
            )
            navItems.add(
                CdgZigNavItem(
                    route = "action=inbox",
                    unselectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.notificationsIcon,
                    selectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.notificationsIconSelected,
                    name = R.string.notificationsLabel,
                    indicator = false,
                ),
            )
            navItems.add(
                CdgZigNavItem(
                    route = "action=account",
                    unselectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.accountIcon,
                    selectedIcon = com.ralrivio.accompanist.designsystem.R.drawable.accountIconSelected,
                    name = R.string.accountLabel,
                    indicator = false,
                ),
            )
            // Every call resets the route to the shop front item, "action=shopfront", replacing
            // any route set earlier through setRoute.
            val initialRoute = navItems.first().route
            _route.value = initialRoute
            // Publishes a copy, so later clear and add calls on navItems cannot change a list that
            // was already emitted.
            _navItems.value = navItems.toList()
        }
    }

    override fun setActivityBadge(activityBadge: ActivityBadge) {
        synchronized(lock) {
            this.activityBadge = activityBadge
            // Maps over navItems, which keeps the values from the last load; before any load the
            // list is empty, so an empty list is emitted and the badge only shows after the next
            // loadNavItems.
            val updated = navItems.map { item ->
                if (item.route == "action=activities") {
                    item.copy(
                        indicator = activitiesIndicatorEnabled(),
                        indicatorIcon = activitiesIndicatorIconRes(),
                    )
                } else {
                    item
                }
            }
            _navItems.value = updated
        }
    }
}
