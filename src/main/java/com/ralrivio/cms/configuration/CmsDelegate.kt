/*
 * Contract for navigation state: loadNavItems builds the items, the current route and item list
 * are observed as StateFlows, and setters change the route and activity badge.
 */
package com.ralrivio.cms.configuration

import com.ralrivio.accompanist.designsystem.component.CdgZigNavItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ActivityBadge
import kotlinx.coroutines.flow.StateFlow

interface CmsDelegate {
    fun loadNavItems()
    fun getCurrentRoute(): StateFlow<String>
    fun setRoute(route: String)
    fun getNavItems(): StateFlow<List<CdgZigNavItem>>
    fun setActivityBadge(activityBadge: ActivityBadge)
}
