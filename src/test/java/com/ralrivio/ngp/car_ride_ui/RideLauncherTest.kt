package com.ralrivio.ngp.car_ride_ui

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 43 (set pick-up and drop-off by searching, with a second stop), from the launcher: signed in through the app's
 * screens, the home's "Book a taxi" tile (a CMS pick-up/drop-off link) opens the search screen, online (no offline
 * panel); a typed pick-up and drop-off are looked up at the local backend and open the booking; the booking map's
 * "add stop" (what its info window calls: Robolectric draws no map) brings the search back with a second drop-off
 * field, whose typed stop the booking then holds.
 */
@RunWith(RobolectricTestRunner::class)
class RideLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun MainActivity.screen() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        .childFragmentManager.primaryNavigationFragment

    /** Picks the listed place named [name] (the search list's row for it). */
    private fun PickupDropOffFragment.pick(name: String) {
        assertTrue(waitUntil { viewModel.viewState.value.suggestedLocation.any { it.name == name } })
        val list = requireView().findViewById<RecyclerView>(R.id.rvAddresses)
        assertTrue(waitUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 2000)
            (0 until list.childCount).any { list.getChildAt(it).findViewWithText(name) }
        })
        (0 until list.childCount).first { list.getChildAt(it).findViewWithText(name) }.let { list.getChildAt(it).performClick() }
    }

    private fun View.findViewWithText(text: String): Boolean = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun searchedStopsOpenTheBookingAndAddStopAddsASecondDropOff() {
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "serviceTile"); addProperty("id", "tile-book"); addProperty("key", "book")
            addProperty("title", "Services"); addProperty("index", 2); addProperty("enable", true)
            addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
            addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            add("service", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("__typename", "service"); addProperty("id", "service-book"); addProperty("key", "book")
                    addProperty("title", "Book a taxi"); addProperty("enable", true); addProperty("link", DeepLink.DEEPLINK + "pudo")
                    addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
                })
            })
        }
        val activity = signInFromLauncher(compose, backend)
        // the tile is tapped once the home's feed has drawn it
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Book a taxi").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Book a taxi").performClick()
        assertTrue(waitUntil { activity.screen() is PickupDropOffFragment })
        val search = activity.screen() as PickupDropOffFragment

        // Online: the results, not the offline panel.
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.cpOffline).visibility)
        compose.onNodeWithTag(PickupDropOffFragment.TAG_PICKUP_FIELD).performTextInput("Raffles")
        search.pick("Raffles Place MRT")
        compose.onNodeWithTag(PickupDropOffFragment.TAG_DESTINATION_FIELD).performTextInput("Orchard")
        search.pick("ION Orchard")
        assertTrue(waitUntil { activity.screen() is BookingFragment })
        val booking = activity.screen() as BookingFragment
        assertEquals("ION Orchard", booking.viewModel.firstDestination?.name)

        // Add stop: the search comes back with a second drop-off field, which takes the typed stop.
        booking.onAddBtnClicked()
        assertTrue(waitUntil { activity.screen() is PickupDropOffFragment && activity.screen() !== search })
        val again = activity.screen() as PickupDropOffFragment
        assertTrue(again.viewModel.viewState.value.enabledSecondDestination)
        assertTrue(waitUntil { runCatching { compose.onAllNodes(hasSetTextAction())[2].assertExists() }.isSuccess })
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("Marina")
        again.pick("Marina Bay Sands")
        assertTrue(waitUntil { (activity.screen() as? BookingFragment)?.viewModel?.secondDestination?.name == "Marina Bay Sands" })
    }
}
