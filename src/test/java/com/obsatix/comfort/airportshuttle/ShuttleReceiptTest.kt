package com.obsatix.comfort.airportshuttle

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ralrivio.navigation.keys.AirportShuttleKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 109: a shuttle trip the activities list as completed opens on its receipt, read from the backend. */
@RunWith(RobolectricTestRunner::class)
class ShuttleReceiptTest {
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
    fun aCompletedTripShowsItsReceipt() {
        val id = bookSeats(backend)
        val crashes = mutableListOf<Throwable>()
        openShuttle(backend, AirportShuttleKey.create(whereFrom = "activities_airport_shuttle", bookingId = id, bookingStatus = "Completed"), crashes)

        waitFor { runCatching { compose.onNodeWithText("CC-$id").assertExists() }.isSuccess }
        // Two seats at the server's fare with its 9% tax.
        compose.onNodeWithText("$26.16").assertExists()
        compose.onNodeWithText("City Hall", substring = true).assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
