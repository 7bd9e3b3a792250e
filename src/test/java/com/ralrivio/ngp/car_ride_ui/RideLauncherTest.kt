package com.ralrivio.ngp.car_ride_ui

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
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
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.domain.getDisplayName
import com.ralrivio.core.model.taxi.payment.paymentMode
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import stubs.backend.RideTripRoutes
import stubs.backend.PaymentRoutes
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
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
 * Jobs 43, 77 and 52 on one ride, from the launcher: signed in through the app's screens, the home's "Book a taxi"
 * tile (a CMS pick-up/drop-off link) opens the search screen; a typed pick-up and drop-off are looked up at the
 * local backend and open the booking; the booking map's "add stop" (what its info window calls: Robolectric draws
 * no map) brings the search back with a second drop-off field (43). The booking's payment chip chooses how to pay
 * (77); once a driver has the booking, the active ride's safety tools list the CMS's entries and share the trip (52).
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
    fun searchedStopsOpenTheBookingAddStopAddsOneCashIsChosenAndTheRidesSafetyToolsShareTheTrip() {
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
        // The ways to pay that the payment service offers.
        backend.payments.methods += PaymentRoutes.Method(0, "Pay on board", "In the taxi")
        backend.payments.methods += PaymentRoutes.Method(33, "Pay by cash", "To the driver")
        val activity = signInFromLauncher(compose, backend)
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

        // Job 77: the payment chip opens the choice of payment; cash is chosen and the booking pays by cash.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> crashes += e; handler?.uncaughtException(t, e) }
        val withStop = activity.screen() as BookingFragment
        assertTrue(waitUntil { withStop.viewModel.paymentDomain.value != null })
        compose.onAllNodesWithText(withStop.viewModel.paymentDomain.value!!.paymentMode.getDisplayName()).onFirst().performClick()
        assertTrue(waitUntil { activity.currentDestinationId == com.obsatix.comfort.R.id.managePaymentFragment })
        assertTrue(waitUntil { runCatching { compose.onNodeWithText("Cash").assertExists() }.isSuccess })
        compose.onNodeWithText("Cash").performClick()
        assertTrue(waitUntil { (activity.screen() as? BookingFragment)?.viewModel?.paymentDomain?.value is CashDomain })
        waitUntil(2_000) { crashes.isNotEmpty() }
        assertEquals(emptyList<Throwable>(), crashes)

        // Job 52: booked, a driver takes it; the active ride's safety tools list the CMS's entries and share the trip.
        val ride = activity.screen() as BookingFragment
        ride.requireView().findViewById<View>(R.id.btnBookNow).performClick()
        assertTrue(waitUntil { backend.rides.bookings.isNotEmpty() })
        backend.rideTrips.assign(backend.rides.bookings.keys.single(), RideTripRoutes.Driver("Lim", "98765432", "SH1234A", "Prius", "Comfort"))
        assertTrue(waitUntil { activity.currentDestinationId == com.obsatix.comfort.R.id.ngpActiveBookingFragment })
        compose.onNodeWithText(activity.getString(R.string.active_booking_btn_safety)).performClick()
        assertTrue(waitUntil { shown("Call 999") && shown("Safety centre") })
        shadowOf(activity).clearNextStartedActivities()
        compose.onNodeWithText("Share trip").performClick()
        val share = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Raffles Place") && text.contains("Tracking Link"))
    }

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess

    private fun <T> waitFor(get: () -> T?): T {
        var value: T? = null
        waitUntil { get()?.also { value = it } != null }
        return value!!
    }
}
