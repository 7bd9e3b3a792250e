package com.ralrivio.marketplace

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.contrastOn
import com.obsatix.comfort.drawn
import com.obsatix.comfort.shopfront.home.addServiceTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * Jobs 79 and 93, one user path: signed in from the launcher, the home's food tile (a CMS link with the
 * `marketplace` action) opens the marketplace home; its location row opens the host's change-location sheet, and
 * around the saved place picked there the home lists the backend's merchants nearest first, the marketplace user
 * synced with the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarketplaceLauncherTest {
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
    fun theFoodTileListsMerchantsNearThePickedPlace() {
        addServiceTile(backend, "Order food", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "marketplace")
        backend.favouriteRoutes.favourites[5] = JsonObject().apply {
            addProperty("id", 5); addProperty("dispName", "Aunt's flat"); addProperty("name", "Aunt's flat")
            addProperty("address", "391 Orchard Road"); addProperty("addrRef", "ref-5"); addProperty("order", 1)
            addProperty("lat", 1.3040); addProperty("lng", 103.8318)
            addProperty("favType", "OTHER"); add("childPoints", JsonArray())
        }
        val activity = signInFromLauncher(compose, backend, mobile = "93456781")
        // Until the app's remote-config defaults carry them: the marketplace is on, saved places come from NGP.
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("marketplace_enabled" to true, "ngp_enabled" to true)); activate() }
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        compose.onNodeWithText("Order food").performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.mpHomeFragment })
        fun shown() = host.childFragmentManager.primaryNavigationFragment?.view?.let(::texts).orEmpty()

        assertTrue(waitUntil { activity.findViewById<View>(R.id.rlLocationSearch) != null && "Current Location" in shown() })
        // The app bar's words read on it: the location row and the toolbar's actions.
        val bar = drawn(activity.window.decorView)
        listOf("Current Location", "Favourites", "My orders").forEach { t ->
            val v = ArrayList<View>().also { activity.findViewById<View>(R.id.appbarLayout).findViewsWithText(it, t, View.FIND_VIEWS_WITH_TEXT) }.single()
            contrastOn(bar, v).let { assertTrue("$t $it", it >= 4.5) }
        }
        activity.findViewById<View>(R.id.rlLocationSearch).performClick()
        assertTrue(waitUntil { runCatching { compose.onNodeWithText("Aunt's flat").assertExists() }.isSuccess })
        compose.onNodeWithText("Aunt's flat").performClick()
        assertTrue(waitUntil { "Orchard Curry Leaf" in shown() && "Marina Bay Bistro" in shown() })
        val merchants = shown().filter { it in setOf("Orchard Curry Leaf", "Marina Bay Bistro", "Harbour Noodle House") }
        assertEquals(listOf("Orchard Curry Leaf", "Marina Bay Bistro"), merchants.take(2))
        // Job 93: the home synced the marketplace user with the ride account it signed in as.
        val account = backend.state.accounts.values.single { it.mobile == "93456781" }
        assertEquals(account.userId, GlobalContext.get().get<PreferenceStorage>().taxiUserId)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
