/*
 * Drives a cancel flow end to end against a local BackendServer. A booking is seeded, the transfer
 * host is opened on it through openTransfer, and the screen's texts are tapped in order. The
 * result is read from the backend's stored booking and from the success text on screen.
 */
package com.obsatix.comfort.airporttransfer

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ralrivio.navigation.keys.AirportTransferKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.time.Instant

/**
 * Job: cancel an airport transfer booking. A booking opened from the activities shows its detail; Cancel booking,
 * confirmed with a reason, cancels it at the local backend, refunded as it is more than a day away.
 */
@RunWith(RobolectricTestRunner::class)
class AirportTransferCancelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 lets the server pick a free port. It starts when the test instance is built, and
     * tearDown stops it, shuts Koin down and clears the default crash handler.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun tap(text: String) {
        waitFor(compose) { runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess }
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun cancellingWithAReasonCancelsTheBookingAtTheBackend() {
        // Three days out (3 × 24 × 3600 s) puts the pickup more than a day away, the case the
        // refundable success message expects.
        backend.features.addTransferBooking("AT2002", Instant.now().plusSeconds(3 * 24 * 3600), "Changi Airport T1", "Raffles Place", 5, 4, 120.0)
        val crashes = mutableListOf<Throwable>()
        val key = AirportTransferKey.create(whereFrom = "activities_airport_transfer", bookingId = "AT2002")
        openTransfer(compose, backend, key, guidelineSeen = true, crashes)

        waitFor(compose) { runCatching { compose.onNodeWithText("Cancel booking").assertExists() }.isSuccess }
        // performScrollTo brings the button into view before the click, since it may lie below the
        // visible part of the detail.
        compose.onNodeWithText("Cancel booking").performScrollTo().performClick()
        tap("Confirm cancel action")
        tap("Select reason hint")
        tap("Reason2")
        tap("Confirm")
        // Waits for the backend record to turn CANCELLED before its reason is checked.
        waitFor(compose) { backend.features.transferBookings.getValue("AT2002").get("status").asString == "CANCELLED" }
        assertEquals("Reason2", backend.features.transferBookings.getValue("AT2002").get("cancelReason").asString)
        waitFor(compose) { runCatching { compose.onNodeWithText("Cancel success message refundable").assertExists() }.isSuccess }
        compose.onNodeWithText("Cancel success message refundable").assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
