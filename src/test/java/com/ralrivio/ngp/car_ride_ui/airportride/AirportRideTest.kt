/*
 * Runs the app under Robolectric against a local stub backend to drive the airport-ride journey
 * end to end. The test seeds the backend's CMS with a home tile whose service links to the
 * airport-ride deep link, signs in from the launcher, then taps the tile, the from-airport tab and
 * a pick-up point. The NavHostFragment's controller confirms each destination, and the
 * pick-up/drop-off screen's view model confirms the chosen pick-up. Uncaught exceptions raised
 * after sign-in are collected and must stay empty.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import com.ralrivio.ngp.car_ride_ui.util.AirportRideTabs
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import com.ralrivio.core.base.DeepLink

/**
 * Job: a ride from the airport. The home's airport-ride tile opens the airport ride screen, which lists the
 * backend's airport pick-up points; on the "from airport" tab a tapped point opens the pick-up/drop-off screen with
 * that point as the pick-up.
 */
@RunWith(RobolectricTestRunner::class)
class AirportRideTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the test instance is built, so it already serves when the test body seeds it and
     * signs in.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // Stopping Koin lets the next test's app start Koin again; starting it while it is still
        // running would throw.
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aPickUpPointFromTheAirportOpensThePickUpDropOffScreen() {
        // The service's title here is the text tapped below, and its link carries
        // action=airport_ride, which leads the tap to the airport ride screen.
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "serviceTile"); addProperty("id", "tile-airport"); addProperty("key", "airport")
            addProperty("title", "Airport"); addProperty("index", 2); addProperty("enable", true)
            addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
            addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            add("service", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("__typename", "service"); addProperty("id", "service-airport")
                    addProperty("key", "airportRide"); addProperty("title", "Airport ride"); addProperty("enable", true)
                    addProperty("link", "${DeepLink.DEEPLINK}?action=airport_ride")
                    addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
                })
            })
        }
        // from the launcher, signed in through the app's own screens, on the home
        val activity = signInFromLauncher(compose, backend)
        val crashes = mutableListOf<Throwable>()
        // Installed only after sign-in, so it records crashes from the airport flow; the final
        // assertion then lists them if any occurred.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("AirportRideTest", "crash", e) }
        // single() fails at once if the activity holds no NavHostFragment or more than one.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        // assertExists throws while the node is missing; runCatching turns that into false so
        // polling goes on.
        waitFor { runCatching { compose.onNodeWithText("Airport ride").assertExists() }.isSuccess }
        compose.onNodeWithText("Airport ride").performClick()
        waitFor { host.navController.currentDestination?.id == R.id.airportRideFragment }

        compose.onNodeWithText(AirportRideTabs.FROM_AIRPORT.tabName).performClick()
        waitFor { runCatching { compose.onNodeWithText("Changi Airport Terminal 3").assertExists() }.isSuccess }
        compose.onNodeWithText("Changi Airport Terminal 3").performClick()
        // A lambda rather than a value, because the primary fragment changes after navigation; as?
        // gives null until the pick-up/drop-off screen is on top.
        val screen = { host.childFragmentManager.primaryNavigationFragment as? PickupDropOffFragment }
        // Waits for the view model's state to carry a pickup, not merely for the screen, since the
        // pickup's name is asserted below.
        waitFor { screen()?.viewModel?.viewState?.value?.pickup != null }

        assertEquals(R.id.ngpPickupDropOffFragment, host.navController.currentDestination?.id)
        assertEquals("Changi Airport Terminal 3", screen()?.viewModel?.viewState?.value?.pickup?.name)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Polls for up to 30 seconds of real time and returns quietly on timeout, so the assertions
     * that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            // Runs main-looper work due within the next 200 ms, then sleeps so background threads
            // can progress before the next check.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
