package com.obsatix.comfort.airportshuttle

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.addServiceTile
import com.obsatix.comfort.drawnContrast
import com.obsatix.comfort.signInFromLauncher
import com.ralrivio.core.base.DeepLink
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Job 107: book an airport-shuttle seat. Signed in from the launcher, the home's airport-shuttle tile (a CMS link with
 * the `airport_coach` action) opens the shuttle host; the landing takes a pick-up and a drop-off from the stops' list,
 * a journey date (the date dialog's, today) and one of that day's shifts from the local backend in the shift sheet,
 * the summary prices it there; a wrong promo code fails, "Try again" brings Apply back, the right code takes its
 * discount, and confirming books it with the default card. The baggage left, a warning, reads on the landing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: the landing's rows show without scrolling
class AirportShuttleLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Picks a stop from the pick-up/drop-off list; the list's back is debounced (500 ms), as a person's taps are apart. */
    private fun pickStop(name: String) {
        tap(name)
        Thread.sleep(600)
    }

    private fun tap(text: String) {
        waitFor { runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess }
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun aSeatIsBookedFromTheTileThroughTheSummaryWithAPromoCode() {
        addServiceTile(backend, "Airport shuttle", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "airport_coach")
        val crashes = mutableListOf<Throwable>()
        val activity = signInFromLauncher(compose, backend, mobile = "93456782")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        tap("Airport shuttle") // once the home has drawn the feed's tile
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitFor { host.navController.currentDestination?.id == R.id.airportShuttleFragment }

        waitFor { runCatching { compose.onNodeWithTag("landing_pickup").assertExists() }.isSuccess }
        // The rider's default card, saved as a registered card is, once the app is up.
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<ComfortDb>().creditCardDao()
                .saveCreditCard(CreditCardDomain(cardRegRef = "CC-42", maskedCardNo = "4242", deefault = true).toEntity())
        }
        compose.onNodeWithTag("landing_pickup").performClick()
        pickStop("Airport Terminal 1")
        waitFor { runCatching { compose.onNodeWithTag("landing_dropoff").assertExists() }.isSuccess }
        compose.onNodeWithTag("landing_dropoff").performClick()
        pickStop("City Hall")
        // the landing reads: its header and the seats-left line on what is drawn under them, the stop picked whole
        val window = activity.window.decorView
        fun bounds(tag: String) = compose.onAllNodesWithTag(tag, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInWindow
        waitFor { runCatching { compose.onNodeWithText("Airport Terminal 1").assertExists() }.isSuccess }
        listOf("landing_title", "landing_subtitle", "landing_passengers_subtitle").forEach { assertTrue(it, drawnContrast(window, bounds(it)) >= 4.5) }
        val line = 16 * activity.resources.displayMetrics.scaledDensity
        assertTrue("${bounds("landing_pickup")}", bounds("landing_pickup").height >= line)
        compose.onNodeWithTag("landing_date").performClick()
        tap("Apply")
        waitFor { runCatching { compose.onNodeWithText(LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yy", Locale.US))).assertExists() }.isSuccess }
        compose.onNodeWithTag("landing_time").performClick()
        // The backend's shifts of the day, each with its free seats.
        // A row's lines merge into its radio row, so they are looked up in the unmerged tree.
        val firstRows = compose.onAllNodesWithTag("shift_first_row", useUnmergedTree = true)
        waitFor {
            firstRows.fetchSemanticsNodes().size == backend.features.shiftTimes.size &&
                runCatching { firstRows.onFirst().assertIsDisplayed() }.isSuccess
        }
        firstRows.onFirst().performClick()
        compose.onNodeWithTag("shift_sheet_confirm").performClick()
        waitFor { runCatching { compose.onNodeWithTag("landing_continue").assertIsEnabled() }.isSuccess }
        assertTrue("the baggage left", drawnContrast(window, bounds("landing_baggage_subtitle")) >= 4.5)
        compose.onNodeWithTag("landing_continue").performClick()

        // A wrong code first: it fails, and "Try again" clears it and brings Apply back.
        waitFor { runCatching { compose.onNodeWithText("Enter promo code").assertExists() }.isSuccess }
        compose.onNodeWithText("Enter promo code").performTextInput("AIRPORT50")
        tap("Apply")
        tap("Try again")
        waitFor { runCatching { compose.onNodeWithText("Apply").assertExists() }.isSuccess }
        compose.onNodeWithText("Enter promo code").performTextInput("airport5")
        tap("Apply")
        waitFor { runCatching { compose.onNodeWithText("Promo discount").assertExists() }.isSuccess }

        tap("Confirm booking")
        waitFor { backend.features.shuttleBookings.isNotEmpty() }
        val booking = backend.features.shuttleBookings.values.single()
        assertEquals("CC-42", booking.get("CardRegRef").asString)
        assertEquals("Airport Terminal 1", booking.getAsJsonObject("PickUpLocation").get("Address").asString)
        assertEquals("City Hall", booking.getAsJsonObject("DropOffLocation").get("Address").asString)
        // One seat at the server's fare less the code's 5.00, with its 9% tax.
        assertEquals(7.63, booking.getAsJsonObject("PaymentInfo").get("Amount").asDouble, 0.001)
        waitFor { runCatching { compose.onNodeWithTag("successful_booking_title").assertExists() }.isSuccess }
        assertTrue(drawnContrast(window, bounds("successful_booking_title")) >= 4.5)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
