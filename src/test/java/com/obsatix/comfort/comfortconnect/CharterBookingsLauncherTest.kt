/*
 * Signs in through the launcher against a stub backend that holds one upcoming charter booking,
 * then opens that booking from the Bus charter home tile. It checks the detail's address layout,
 * requests a cancellation, confirms it, and types a reason. Finally it checks that the backend's
 * booking object now reads Cancelled with that reason. Each step waits on a test tag, because the
 * screens load from the backend asynchronously.
 */
package com.obsatix.comfort.comfortconnect

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * Job 116: signed in, the charter tile's home lists my booking; opened, the cancellation is confirmed, the reason dialog
 * settles and takes a reason, and the booking is cancelled with it at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the reason dialog's field is measured as on a phone
class CharterBookingsLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }
    /**
     * The default zone is saved here because the test switches the whole process to UTC, and
     * tearDown puts it back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Querying all nodes returns an empty list rather than throwing while the tag is absent.
     * Asserting waitUntil's result makes a tag that never shows fail here, not at the next click.
     */
    private fun waitForTag(tag: String) = assertTrue(waitUntil { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() })

    @Test
    fun aBookingOpenedFromTheCharterHomeIsCancelledWithAReason() {
        // UTC needs no zone rules; the others come from threetenabp's TZDB.dat asset, which the build does not package yet
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The journey date is ten days after now, so it lies in the future whenever the test runs.
        // It is formatted without an offset and is read in the UTC zone set above.
        val booking = JsonObject().apply {
            addProperty("BookingId", 7302); addProperty("TripStatus", "Upcoming"); addProperty("TripType", "OneWay")
            addProperty("ServiceType", "Charter"); addProperty("JourneyDateTime", LocalDateTime.now().plusDays(10).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
            addProperty("NoOfPax", 25)
            add("PickUpLocation", JsonObject().apply { addProperty("Address", "Jurong Point") })
            add("DropOffLocation", JsonObject().apply { addProperty("Address", "Changi Village") })
        }
        // The assertions at the end read this same object, keyed by its BookingId, rather than
        // fetching the booking again.
        backend.charter.bookings[7302] = booking
        // The tile is added before sign-in, so the home it loads includes it.
        addHomeTile(backend, "Bus charter", appLink("comfort_connect"))
        val activity = signInFromLauncher(compose, backend)

        tapHomeTile(compose, "Bus charter")
        assertTrue(waitUntil { compose.onAllNodesWithText("Jurong Point").fetchSemanticsNodes().isNotEmpty() })
        // Matching all nodes and then taking the first tolerates the address showing more than
        // once.
        compose.onAllNodesWithText("Jurong Point").onFirst().performClick()
        waitForTag("btnRequestCancellation")
        // the detail's two addresses stand apart, the drop-off below the pick-up
        fun bounds(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().last().boundsInWindow
        // Compares the unmerged text nodes' window bounds. For example, a pick-up bottom of 300
        // passes with a drop-off top of 300 or more and fails with 290.
        assertTrue(bounds("Changi Village").top >= bounds("Jurong Point").bottom)
        compose.onNodeWithTag("btnRequestCancellation").performClick()
        waitForTag("btnConfirmPositive")
        compose.onNodeWithTag("btnConfirmPositive").performClick()
        waitForTag("txtAskForReason")
        compose.onNodeWithTag("txtAskForReason").performTextInput("Trip postponed")
        compose.onNodeWithTag("btnAskForReasonConfirm").performClick()
        // The submitted state shows only after the cancel flow ends, so the backend's object is
        // checked only after that.
        waitForTag("btnCancelSubmitted")
        assertEquals("Cancelled", booking.get("TripStatus").asString)
        // The reason is stored under OtherInformation as CancellationReason, with the text typed
        // above.
        assertEquals("Trip postponed", booking.getAsJsonObject("OtherInformation").get("CancellationReason").asString)
    }
}
