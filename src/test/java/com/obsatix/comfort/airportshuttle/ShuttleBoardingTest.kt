package com.obsatix.comfort.airportshuttle

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.ralrivio.navigation.keys.AirportShuttleKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 108: use my shuttle ticket. A confirmed booking opened from the activities shows its ticket; the Board slide marks the
 * trip completed at the backend and opens the boarding pass with the booking's code.
 */
@RunWith(RobolectricTestRunner::class)
class ShuttleBoardingTest {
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
    fun boardingAConfirmedTicketOpensItsBoardingPass() {
        val id = bookSeats(backend)
        val crashes = mutableListOf<Throwable>()
        openShuttle(backend, AirportShuttleKey.create(whereFrom = "activities_airport_shuttle", bookingId = id, bookingStatus = "Confirmed"), crashes)

        waitFor { runCatching { compose.onNodeWithText("CC-$id").assertExists() }.isSuccess }
        compose.onNodeWithContentDescription("Slider button icon description")
            .performTouchInput { swipeRight(startX = centerX, endX = centerX + 2000f) }
        compose.waitForIdle() // the thumb settles at the end and slides back, then Board runs
        waitFor { backend.features.shuttleBookings[id]?.get("TripStatus")?.asString == "Completed" }
        assertEquals("Completed", backend.features.shuttleBookings.getValue(id).get("TripStatus").asString)
        waitFor { runCatching { compose.onNodeWithText("Boarding code label").assertExists() }.isSuccess }
        compose.onNodeWithText("CC-$id").assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
