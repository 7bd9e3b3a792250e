package com.ralrivio.ngp.car_ride_ui.booking.search

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.ngp.model.NgpAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Jobs 49 and 67: a rider registered for ride protection (not switched on for every ride) books a ride from the home's
 * pick-up/drop-off tile; while the app searches for a driver, its opt-in offers protection for this ride. A 4-seater
 * flat fare on "Taxi or Car" shows the ComfortRIDE banner beside it; that search is cancelled and a metered ride booked,
 * whose opt-in (no banner) opens the insurance summary with the quoted fare range; its Request makes the backend issue
 * the booking's policy and the success page shows.
 */
@RunWith(RobolectricTestRunner::class)
class SearchingInsuranceLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theSearchingRidersOptInCoversTheBooking() {
        addHomeTile(backend, "Book a taxi", "pudo")
        // the rider's insurance profile, as its details page sent it (RegisterProtectionLauncherTest)
        backend.insurance.profile = JsonObject().apply {
            addProperty("firstName", "Wei"); addProperty("lastName", "Lim"); addProperty("dateOfBirth", "03/07/1985"); addProperty("nric", "S7654321F")
        }
        val main = signInFromLauncher(compose, backend, mobile = "91230049")
        val host = main.navHost()
        fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text && isShown) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }
        // the fare titled [fare] booked from the home's tile: the searching screen's ride view, once its opt-in has the
        // rider's insurance for this booking (its tap opens the summary)
        fun search(fare: String): View {
            val booking = openBookingFromHome(compose, main, "Book a taxi",
                NgpAddress(name = "Raffles Place MRT", addrRef = "NGP-RAFFLES", addrLat = 1.2840, addrLng = 103.8515),
                NgpAddress(name = "ION Orchard", addrRef = "NGP-ION", addrLat = 1.3040, addrLng = 103.8318))
            // the rider scrolls the fare list to the fare's row
            booking.binding.rvVehiclesFares.scrollToPosition(booking.vehicleTypeAndFareAdapter.currentList.indexOfFirst { r -> r.fareList.any { it.pdtDesc == fare } })
            assertTrue(waitUntil { booking.binding.rvVehiclesFares.withText(fare) != null })
            generateSequence(booking.binding.rvVehiclesFares.withText(fare)) { it.parent as? View }.first { it.parent is RecyclerView && it.hasOnClickListeners() }.performClick()
            assertTrue(waitUntil { booking.viewModel.currentBookingPayload.ptdDesc == fare && booking.binding.btnBookNow.isShown && booking.binding.btnBookNow.isEnabled })
            booking.binding.btnBookNow.performClick()
            assertTrue(waitUntil { (host.childFragmentManager.primaryNavigationFragment as? SearchingFragment)?.view != null })
            val ride = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.vSelectMeterRide)
            assertTrue(waitUntil { ride.findViewById<View>(R.id.tvOptInPaid).run { hasOnClickListeners() && isShown } })
            return ride
        }

        // job 49: a FLAT-001 ride (vehicle type 0) shows the ComfortRIDE banner and its text; the rider cancels the search
        var ride = search("Flat Fare 4-seater")
        assertTrue(ride.findViewById<View>(R.id.vChildOnBoard).isShown)
        assertEquals(Html.fromHtml(main.getString(R.string.body_comfort_ride_child_banner), Html.FROM_HTML_MODE_LEGACY).toString(),
            ride.findViewById<View>(R.id.vChildOnBoard).findViewById<TextView>(R.id.tv_body).text.toString())
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnCancelSearch).performClick()
        assertTrue(waitUntil { runCatching { compose.onNodeWithText(main.getString(R.string.looking_for_ride_btn_cancel_booking)).performClick() }.isSuccess })
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.shopfrontFragment })

        // job 67: a metered STD001 ride (no banner); its opt-in opens the insurance summary
        ride = search("Standard Taxi")
        assertFalse(ride.findViewById<View>(R.id.vChildOnBoard).isShown)
        val ref = backend.rides.bookings.keys.last()
        ride.findViewById<View>(R.id.tvOptInPaid).performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpInsuranceSummaryFragment })
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithText("Request").assertExists() }.isSuccess })
        // the rider's first covered ride is free: the total is the booked quote's range as quoted
        val quoted = backend.rides.quotes.getValue(backend.rides.bookings.getValue(ref).get("fareId").asString).items.single { it.get("pdtId").asString == "STD001" }
        compose.onNodeWithText("$%.2f - %.2f".format(quoted.get("oriFareLower").asDouble, quoted.get("oriFareUpper").asDouble)).assertExists()
        compose.onNodeWithText("Request").performScrollTo().performClick()

        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); host.navController.currentDestination?.id == R.id.optInSuccessFragment })
        assertEquals(ref, backend.insurance.policies.keys.single())
    }
}
