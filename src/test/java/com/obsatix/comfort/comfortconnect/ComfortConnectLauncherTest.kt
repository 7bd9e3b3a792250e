package com.obsatix.comfort.comfortconnect

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterViewModel
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toEntity
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.threeten.bp.LocalDate
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.util.TimeZone
import kotlin.concurrent.thread

/**
 * Job 115: signed in, the home's bus-charter tile opens the charter's home with the bookings held, then its booking
 * form; the form's pick-up/drop-off row opens the pick-up/drop-off screen, where the rider picks the pick-up, tries the
 * same place as drop-off (refused) and picks another; back in the form with both, a date, a time and the passengers,
 * the bus type, the add-ons and a promo code: the booking session the backend holds carries the places picked; the
 * checkout pays with the rider's default card and the backend holds the paid booking, the result screen showing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's height
class ComfortConnectLauncherTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    // the screens' coroutine scopes resume on the main thread, as in the app (the rule's default resumes them unconfined)
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private val backend = BackendServer(0, log = {}).also { it.start() }
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Waits for [condition], the screens' frames going on meanwhile. */
    private fun until(condition: () -> Boolean) = waitUntil { compose.mainClock.advanceTimeByFrame(); condition() }

    private fun shows(tag: String) = until { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The calendar shown in the date dialog's window. */
    private fun calendar(): MaterialCalendarView? = Class.forName("android.view.WindowManagerGlobal").let { c ->
        val roots = c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*>
        roots.filterIsInstance<View>().flatMap { all(it) }.filterIsInstance<MaterialCalendarView>().firstOrNull { it.isShown }
    }

    /** Types [text] into the pick-up/drop-off screen's field [tag] and taps the row of the listed place named [place]. */
    private fun pick(screen: PickupDropOffFragment, tag: String, text: String, place: String) {
        compose.onNodeWithTag(tag).performTextClearance()
        compose.onNodeWithTag(tag).performTextInput(text)
        val list = screen.requireView().findViewById<RecyclerView>(com.ralrivio.ngp.car_ride_ui.R.id.rvAddresses)
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.isShown && place in texts(it) }
        assertTrue(place, until { screen.viewModel.viewState.value.suggestedLocation.any { it.name == place } && row() != null })
        row()!!.performClick()
    }

    @Test
    fun chartersABusWithThePlacesPickedOnThePickUpDropOffScreen() {
        // UTC needs no zone rules; the others come from threetenabp's TZDB.dat asset, which the build does not package yet
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        backend.charter.bookings[6001] = JsonObject().apply {
            addProperty("BookingId", 6001); addProperty("TripStatus", "Upcoming"); addProperty("TripType", "OneWay")
            addProperty("ServiceType", "Charter"); addProperty("JourneyDateTime", "2027-01-05T10:00:00"); addProperty("NoOfPax", 30)
            add("PickUpLocation", JsonObject().apply { addProperty("Address", "Orchard Hotel") })
            add("DropOffLocation", JsonObject().apply { addProperty("Address", "Sentosa") })
        }
        addHomeTile(backend, "Bus charter", appLink("comfort_connect"))
        val activity = signInFromLauncher(compose, backend)
        // the rider's default card, as the payment screens keep it (Room refuses the main thread)
        thread {
            GlobalContext.get().get<ComfortDb>().creditCardDao()
                .saveCreditCard(CreditCardDomain(cardRegRef = "CC-6071", maskedCardNo = "4111********6071", cardType = "VISA", deefault = true).toEntity())
        }.join()

        tapHomeTile(compose, "Bus charter")
        assertTrue(until { activity.currentDestinationId == R.id.comfortConnectFragment })
        // the charter's home lists the upcoming booking the backend holds
        assertTrue(until { compose.onAllNodesWithText("Orchard Hotel").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithTag("btnMakeBooking").performClick()
        assertTrue(shows("txtPassengerInput"))
        compose.onNodeWithTag("lblPrivateCharter").assertExists()
        // each trip type's tab shows its word
        listOf("btnOneWay", "btnTwoWay", "btnDisposal").forEach {
            assertTrue(it, compose.onNodeWithTag(it, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow.width > 0f)
        }

        // the row's pick-up line (empty yet) opens the pick-up/drop-off screen
        val rowTop = compose.onNodeWithTag("lblPUDO").fetchSemanticsNode().positionInRoot.y
        compose.onAllNodes(hasText("") and hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .filter { it.positionInRoot.y > rowTop }.minBy { it.positionInRoot.y }
            .let { line -> compose.onNode(SemanticsMatcher("the pick-up line") { it.id == line.id }, useUnmergedTree = true) }
            .performScrollTo().performClick()
        assertTrue(until { activity.navHost().childFragmentManager.primaryNavigationFragment is PickupDropOffFragment })
        val pudo = activity.navHost().childFragmentManager.primaryNavigationFragment as PickupDropOffFragment
        pick(pudo, PickupDropOffFragment.TAG_PICKUP_FIELD, "Orchard", "ION Orchard")
        // the same place as drop-off is refused: the screen stays, waiting for another
        pick(pudo, PickupDropOffFragment.TAG_DESTINATION_FIELD, "Orchard", "ION Orchard")
        assertTrue(until { pudo.viewModel.viewState.value.destination == null })
        assertEquals(R.id.ngpPickupDropOffFragment, activity.currentDestinationId)
        pick(pudo, PickupDropOffFragment.TAG_DESTINATION_FIELD, "Marina", "Marina Bay Sands")

        // back in the charter's form, with both places
        assertTrue(until { activity.currentDestinationId == R.id.comfortConnectFragment })
        assertTrue(until { compose.onAllNodesWithText("10 Bayfront Avenue, Singapore 018956").fetchSemanticsNodes().isNotEmpty() })
        compose.onAllNodesWithText("2 Orchard Turn, Singapore 238801").onFirst().assertExists()

        // the date picked in the calendar: on to the day's month, then the day; the time as the time picker offers it, and
        // the passengers
        val day = LocalDate.now().plusDays(3)
        compose.onNodeWithTag("btnDateSelect").performScrollTo().performClick()
        assertTrue(until { calendar() != null })
        val calendar = calendar()!!
        if (calendar.currentDate.month != day.monthValue - 1) {
            all(calendar).last { it.javaClass.simpleName == "DirectionButton" && it.isShown && it.isEnabled }.performClick()
            assertTrue(until { calendar.currentDate.month == day.monthValue - 1 })
        }
        fun dayView() = all(calendar).firstOrNull {
            it.javaClass.simpleName == "DayView" && it.isShown && it.isEnabled && it.getGlobalVisibleRect(Rect()) &&
                (it as TextView).text.toString() == day.dayOfMonth.toString()
        }
        assertTrue(until { dayView() != null })
        dayView()!!.performClick()
        compose.onAllNodesWithTag("btnConfirm").onFirst().performClick()
        assertTrue(until { compose.onAllNodesWithTag("comCalendarPicker").fetchSemanticsNodes().isEmpty() })
        compose.onNodeWithTag("btnTimeSelect").performScrollTo().performClick()
        assertTrue(until { compose.onAllNodesWithTag("lblSelectTime").fetchSemanticsNodes().isNotEmpty() })
        compose.onAllNodesWithTag("btnConfirm").onFirst().performClick()
        compose.onNodeWithTag("txtPassengerInput").performScrollTo().performTextInput("30")

        // the charter's steps, as the screen's own view model (the activity's) moves through them
        val charter = activity.getViewModel<CharterViewModel>()
        fun next(step: String, then: String) {
            val tag = "btn" + step.filter { it.isLetterOrDigit() }
            assertTrue(step, until { runCatching { compose.onNodeWithTag(tag).assertIsEnabled() }.isSuccess })
            compose.onNodeWithTag(tag).performClick()
            assertTrue(then, until { charter.container.stateFlow.value.page == then })
        }
        next("Booking", "Bus Type")
        assertTrue(shows("btnIncrease"))
        // each bus type is named
        assertTrue(until { compose.onAllNodesWithText("Coach (40 seats)").fetchSemanticsNodes().isNotEmpty() })
        // a coach of 40 seats for the 30 passengers
        compose.onAllNodesWithTag("btnIncrease")[1].performScrollTo().performClick()
        next("Bus Type", "Add-ons")
        // the add-ons the backend lists once the step opens, none of them picked
        assertTrue(shows("lblAddOnName"))
        next("Add-ons", "Checkout")
        assertTrue(shows("txtPromoCode"))
        compose.onNodeWithTag("txtPromoCode").performScrollTo().performTextInput("bus20")
        compose.onNodeWithTag("imgPromoCode").performClick()
        assertTrue(until { backend.charter.sessions.values.single().get("Promo")?.asString == "BUS20" })

        // the booking session the backend holds carries the places picked on the pick-up/drop-off screen
        val session = backend.charter.sessions.values.single()
        assertEquals("2 Orchard Turn, Singapore 238801", session.getAsJsonObject("PickUpInfo").getAsJsonObject("Location").get("Address").asString)
        assertEquals("10 Bayfront Avenue, Singapore 018956", session.getAsJsonObject("DropOffInfo").getAsJsonObject("Location").get("Address").asString)

        // the terms acknowledged, the checkout pays with the default card: the backend holds the paid booking
        compose.onNodeWithTag("btnAcknowledge").performScrollTo().performClick()
        assertTrue(until { runCatching { compose.onNodeWithTag("btnCheckout").assertIsEnabled() }.isSuccess })
        compose.onNodeWithTag("btnCheckout").performClick()
        assertTrue(charter.container.stateFlow.value.toString(), until { backend.charter.bookings.size == 2 })
        assertTrue(shows("lblBookingConfirmed"))
        val booking = backend.charter.bookings.values.single { it.get("BookingId").asInt != 6001 }
        assertEquals("•••• 6071", booking.getAsJsonObject("CardDetails").get("CardSummary").asString)
        assertEquals("BUS20", booking.getAsJsonObject("PaymentInfo").getAsJsonArray("Coupons")[0].asJsonObject.get("Code").asString)
        assertEquals("2 Orchard Turn, Singapore 238801", booking.getAsJsonObject("PickUpLocation").get("Address").asString)
        assertEquals("10 Bayfront Avenue, Singapore 018956", booking.getAsJsonObject("DropOffLocation").get("Address").asString)
        assertEquals(day.toString(), booking.get("JourneyDateTime").asString.take(10))
        assertEquals(30, booking.get("NoOfPax").asInt)
    }
}
