/*
 * Drives the app from the launcher through sign-in to the home, with a feed holding one promo-code
 * service tile. It checks that the home's tab labels are drawn whole, then taps the tile and waits
 * for navigation to reach the promo-code list. A default uncaught-exception handler collects
 * crashes from the moment the home is up, and the test fails if any were recorded. tearDown
 * removes that handler and stops the backend and Koin, so the next test starts without them.
 */
package com.obsatix.comfort.shopfront.home

import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.hosts.drawnWhole
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit
import com.ralrivio.core.base.DeepLink

/**
 * Job: a home service tile opens its screen. The feed holds a tile whose link is the promo-code deep link; tapping
 * it on the home goes through the tile decision and the deep-link handler to the promo list.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ServiceTileRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun thePromosTileOpensThePromoList() {
        // The entry goes into the backend's state before the app starts, so it is there when the
        // home asks for the feed. The tile is tapped by its service's title "Promos", not by the
        // tile's own title "Offers".
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "serviceTile"); addProperty("id", "tile-promos"); addProperty("key", "promos")
            addProperty("title", "Offers"); addProperty("index", 2); addProperty("enable", true)
            addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
            addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            add("service", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("__typename", "service"); addProperty("id", "service-promos")
                    addProperty("key", "promoCodes"); addProperty("title", "Promos"); addProperty("enable", true)
                    // The deep-link base with action=promo-code is the link the test expects to
                    // end on R.id.ngpPromoCodesFragment; changing the action changes where the tap
                    // goes.
                    addProperty("link", "${DeepLink.DEEPLINK}?action=promo-code")
                    addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
                })
            })
        }
        // from the launcher, signed in through the app's own screens, on the home
        val activity = signInFromLauncher(compose, backend)
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ServiceTileRouteTest", "crash", e) }
        // single() fails the test if the activity holds no NavHostFragment or more than one.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        // the home's tabs read whole
        val tabs = listOf(R.string.shopfront_tab_view_recent, R.string.shopfront_tab_view_saved, R.string.shopfront_tab_view_journey,
            R.string.shopfrontLabel, R.string.activitiesLabel, R.string.notificationsLabel, R.string.accountLabel).map { activity.getString(it) }
        // Waits until every label has at least one node. fetchSemanticsNodes answers an empty list
        // rather than failing while a label is still missing, and it tolerates a label that
        // appears on several nodes.
        com.obsatix.comfort.waitUntil { tabs.all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        // Each label is checked on its unmerged node, the text node itself rather than a merged
        // parent.
        tabs.forEach { assertTrue("the tab $it reads whole", drawnWhole(compose.onNodeWithText(it, useUnmergedTree = true).fetchSemanticsNode())) }
        tapHomeTile(compose, "Promos")
        // waitFor returns at its deadline without failing, so a route that never arrives is
        // reported by the assertEquals below.
        waitFor { host.navController.currentDestination?.id == R.id.ngpPromoCodesFragment }

        assertEquals(R.id.ngpPromoCodesFragment, host.navController.currentDestination?.id)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Polls condition for up to 30 seconds. Each round advances the Robolectric main looper by 200
     * ms of its clock and then sleeps 50 ms of real time, so main-thread work and background
     * threads both get to run between checks.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
