package com.ralrivio.marketplace

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.navigator.navtrigger.NavTriggerImpl
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.navigation.NavMapImpl
import com.ralrivio.marketplace.ui.home.HomeFragmentArgs
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragmentArgs
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: open the marketplace. Its way in (the global action to the home, with a merchant link) opens the
 * marketplace graph's home with that link, and the home's routes (the marketplace NavMap on the app's
 * NavTrigger) reach their screens in the graph.
 */
@RunWith(RobolectricTestRunner::class)
class MarketplaceNavGraphTest {
    /** Takes the place of the fragment and dialog navigators: it keeps the back stack, makes no fragments. */
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
    }

    @Test
    fun theWayInOpensTheHomeWithItsLinkAndTheHomesRoutesReachTheirScreens() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
            navigatorProvider.addNavigator("fragment", Screens())
            navigatorProvider.addNavigator("dialog", Screens())
            setGraph(R.navigation.marketplace_nav_graph)
        }
        nav.navigate(NavGraphDirections.actionGlobalMpHomeFragment(merchantIdDeeplink = "m-7"))
        assertEquals(R.id.mpHomeFragment, nav.currentDestination?.id)
        assertEquals("m-7", HomeFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).merchantIdDeeplink)

        val navigator = NavMapImpl({ NavTriggerImpl(nav) }, { error("no app navigator here") }).navigator()
        fun shownMerchant() = MerchantDetailFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        navigator.openMerchantDetails("m-7", null, 2, "Near by", isFromTaxiSide = false, isFromListing = false)
        assertEquals(R.id.merchantDetailFragment, nav.currentDestination?.id)
        assertEquals("m-7" to 2, shownMerchant().merchantId to shownMerchant().position)

        // A showcase's merchant opens by the graph's global action, with the same arguments.
        navigator.navigateBack()
        navigator.openMerchant(MarketplaceMerchant(_id = "m-8", title = "Harbour Noodle House", source = null, address = null), 1, "Our picks", false)
        assertEquals("m-8" to "Harbour Noodle House", shownMerchant().merchantId to shownMerchant().merchantName)

        navigator.navigateBack()
        navigator.openSearch()
        assertEquals(R.id.merchantSearchFragment, nav.currentDestination?.id)

        navigator.navigateBack()
        navigator.openFilterResults(NearbyMerchantParameters(filters = listOf(MarketplaceCategory("c-2", "Noodles"))))
        assertEquals(R.id.filteredResultsFragment, nav.currentDestination?.id)
    }
}
