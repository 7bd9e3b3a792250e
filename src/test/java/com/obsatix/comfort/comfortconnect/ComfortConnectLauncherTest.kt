package com.obsatix.comfort.comfortconnect

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.util.TimeZone

/** Job 115: signed in, the home's bus-charter tile opens the charter's home with the bookings held, then its booking form. */
@RunWith(RobolectricTestRunner::class)
class ComfortConnectLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theCharterTileOpensTheCharterHomeWithItsBookingsAndThenTheBookingForm() {
        // UTC needs no zone rules; the others come from threetenabp's TZDB.dat asset, which the build does not package yet
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        backend.charter.bookings[7001] = JsonObject().apply {
            addProperty("BookingId", 7001); addProperty("TripStatus", "Upcoming"); addProperty("TripType", "OneWay")
            addProperty("ServiceType", "Charter"); addProperty("JourneyDateTime", "2027-01-05T10:00:00"); addProperty("NoOfPax", 30)
            add("PickUpLocation", JsonObject().apply { addProperty("Address", "Orchard Hotel") })
            add("DropOffLocation", JsonObject().apply { addProperty("Address", "Sentosa") })
        }
        addHomeTile(backend, "Bus charter", appLink("comfort_connect"))
        val activity = signInFromLauncher(compose, backend)

        tapHomeTile(compose, "Bus charter")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.comfortConnectFragment })
        // the charter's home lists the upcoming booking the backend holds
        assertTrue(waitUntil { compose.onAllNodesWithText("Orchard Hotel").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithTag("btnMakeBooking").performClick()
        assertTrue(waitUntil { compose.onAllNodesWithTag("txtPassengerInput").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithTag("lblPrivateCharter").assertExists()
        assertEquals(R.id.comfortConnectFragment, activity.currentDestinationId)
    }
}
