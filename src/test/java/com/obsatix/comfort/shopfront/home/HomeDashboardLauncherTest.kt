package com.obsatix.comfort.shopfront.home

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 15: the home dashboard. The local backend holds the rider's pending ride (ION Orchard to Marina Bay Sands) and a
 * saved place; signed in, the home shows the ride's active-booking bar, its destination among the suggested (recent)
 * destinations, and the saved place in its saved tab.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardLauncherTest {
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
    fun theHomeShowsTheRidersBookingSuggestionAndSavedPlace() {
        backend.rides.bookings["B-HOME-15"] = JsonObject().apply {
            addProperty("jobType", "IMMEDIATE")
            addProperty("pickupAddrRef", "NGP-ION"); addProperty("pickupAddrStr", "ION Orchard")
            addProperty("pickupAddrLat", 1.3040); addProperty("pickupAddrLng", 103.8318)
            addProperty("destAddrRef", "NGP-MBS"); addProperty("destAddrStr", "Marina Bay Sands")
            addProperty("destAddrLat", 1.2834); addProperty("destAddrLng", 103.8607)
        }
        backend.favouriteRoutes.favourites[1] = JsonObject().apply {
            addProperty("id", 1); addProperty("dispName", "Climbing gym"); addProperty("name", "Climbing gym")
            addProperty("address", "5 Raffles Place, Singapore 048618"); addProperty("addrRef", "NGP-RAFFLES")
            addProperty("order", 1); addProperty("favType", "OTHER"); add("childPoints", JsonArray())
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        signInFromLauncher(compose, backend, mobile = "96667777")

        assertTrue("the active booking", waitUntil { compose.onNodeWithText(app.getString(R.string.active_booking_snack_bar_pending)).assertExists(); true })
        assertTrue("the suggested destination", waitUntil { compose.onNodeWithText("Marina Bay Sands", substring = true).assertExists(); true })
        compose.onNodeWithText(app.getString(R.string.shopfront_tab_view_saved)).performClick()
        assertTrue("the saved place", waitUntil { compose.onNodeWithText("Climbing gym", substring = true).assertExists(); true })
    }
}
