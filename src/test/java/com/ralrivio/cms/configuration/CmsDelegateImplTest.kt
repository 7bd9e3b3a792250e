/*
 * Checks CmsDelegateImpl's bottom navigation: the four routes in a fixed order, the route it
 * starts on, and how the activities badge drives the second item's indicator and icon. The first
 * test sets a badge and a route before loadNavItems, and expects the badge to survive loading but
 * the route to go back to the shop front. The second test changes the badge after loading and
 * re-reads getNavItems().value each time.
 */
package com.ralrivio.cms.configuration

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ActivityBadge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Bottom navigation items and the activities badge. */
class CmsDelegateImplTest {

    @Test
    fun navItemsStartOnShopfrontAndKeepABadgeSetBeforeLoading() {
        val delegate = CmsDelegateImpl()
        delegate.setActivityBadge(ActivityBadge.OUTSTANDING_FEE)
        delegate.setRoute("action=account")

        delegate.loadNavItems()

        val items = delegate.getNavItems().value
        assertEquals(listOf("action=shopfront", "action=activities", "action=inbox", "action=account"), items.map { it.route })
        assertEquals("action=shopfront", delegate.getCurrentRoute().value)
        // Index 1 is the activities route, as the route list just above shows.
        assertTrue(items[1].indicator)
        assertEquals(R.drawable.outstandingFeeIndicator, items[1].indicatorIcon)
    }

    @Test
    fun onlyAnOutstandingFeeShowsTheFeeIconAndNoneClearsTheIndicator() {
        val delegate = CmsDelegateImpl()
        delegate.loadNavItems()

        delegate.setActivityBadge(ActivityBadge.ACTIVE_BOOKING)
        val active = delegate.getNavItems().value[1]
        delegate.setActivityBadge(ActivityBadge.NONE)
        val none = delegate.getNavItems().value[1]

        assertTrue(active.indicator)
        assertNull(active.indicatorIcon)
        assertFalse(none.indicator)
        // Only the activities item may carry an indicator; every other route must stay false.
        assertFalse(delegate.getNavItems().value.any { it.route != "action=activities" && it.indicator })
    }
}
