package com.ralrivio.ngp.car_ride_ui.activebooking

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.touch
import com.ralrivio.core.domain.PaymentMode
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.RideRoutes
import stubs.backend.RideTripRoutes

/**
 * Job 52 (safety tools during a ride), from the launcher: signed in, the home's snackbar of the ride the backend holds
 * opens the active ride; its safety banner, tapped, opens the sheet, which lists the CMS feed's emergency, support,
 * share-trip and safety-centre entries; share trip sends the ride's taxi, pick-up, the time the driver was assigned, the
 * taxi's ETA to the pick-up (from the taxi's position the backend holds) and the ride's tracking link (a page of the
 * backend telling the ride) through the system's share sheet.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SafetyToolsLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun MainActivity.screen() = navHost().childFragmentManager.primaryNavigationFragment

    /** Drawn within the window: shown, sized, top and bottom inside the window's height. */
    private fun android.view.View.onScreen() = IntArray(2).also { getLocationInWindow(it) }
        .let { isShown && width > 0 && height > 0 && it[1] >= 0 && it[1] + height <= rootView.height }
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theRidesSafetySheetListsTheFeedAndSharesTheTrip() {
        synchronized(backend.state) {
            backend.rides.quotes["FARE-52"] = RideRoutes.Quote("FARE-52", Instant.now(), listOf(JsonObject().apply {
                addProperty("pdtId", "FLAT-001"); addProperty("vehTypeId", 0); addProperty("description", "Flat Fare 4-seater")
                addProperty("fareType", "F"); addProperty("oriFareLower", 18.2); addProperty("oriFareUpper", 18.2)
            }))
            backend.rides.bookings["REF-52"] = JsonObject().apply {
                addProperty("refId", "REF-52"); addProperty("fareId", "FARE-52"); addProperty("jobType", "IMMEDIATE"); addProperty("pdtId", "FLAT-001")
                addProperty("vehTypeId", 0); addProperty("paymentMode", PaymentMode.Cash.code)
                addProperty("pickupAddrRef", "bishan"); addProperty("pickupAddrStr", "Junction 8 Bishan")
                addProperty("pickupAddrLat", 1.3503); addProperty("pickupAddrLng", 103.8486)
                addProperty("destAddrRef", "novena"); addProperty("destAddrStr", "Novena Square")
                addProperty("destAddrLat", 1.3204); addProperty("destAddrLng", 103.8437)
            }
            backend.rideTrips.assign("REF-52", RideTripRoutes.Driver("Goh Kian Huat", "97005252", "SHC5252D", "Ioniq", "Comfort"))
            backend.streetHail.taxis += "SHC5252D"
        }
        val main = signInFromLauncher(compose, backend, mobile = "91230052")
        val snackbar = main.getString(R.string.active_booking_snack_bar_confirmed)
        assertTrue(waitUntil { shown(snackbar) })
        touch(main, compose.onNodeWithText(snackbar))
        assertTrue(waitUntil { main.screen() is ActiveBookingFragment })
        val ride = main.screen() as ActiveBookingFragment
        assertTrue(waitUntil { ride.binding.nsvDetails.driverContainer.tvVehicleNumber.text.toString() == "SHC5252D" })
        // the driver's name, the taxi's plate, the ride's status and its target address are drawn on the screen
        assertTrue(waitUntil { ride.binding.nsvDetails.driverContainer.run { tvDriverName.onScreen() && tvVehicleNumber.onScreen() } && ride.binding.nsvDetails.run { tvVehicleStatus.onScreen() && tvTargetAddress.onScreen() } })
        // the call button opens the dialler with the driver's number
        assertTrue(waitUntil { ride.binding.nsvDetails.btnCall.isShown })
        ride.binding.nsvDetails.btnCall.performClick()
        val dial = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+6597005252", dial?.action to dial?.dataString)
        // the ride's payment detail labels its fare as flat
        assertTrue(waitUntil { shown(main.getString(com.ralrivio.ngp.car_ride_ui.R.string.active_booking_label_flat_fare_display)) })
        // the driver's app reports the taxi 0.03° (3.34 km) north of the pick-up: at the backend's 30 km/h, 6.7 minutes away
        synchronized(backend.state) { backend.rideTrips.moveDriver("REF-52", 1.3803, 103.8486) }
        assertTrue(waitUntil { ride.viewModel.viewState.value.odrdTripState.etaToPickUpPoint != null })
        // the ride's time line tells the taxi's time to the pick-up
        assertTrue(waitUntil { ride.binding.nsvDetails.tvTimeEstimated.run { text.toString() == "7 mins" && onScreen() } })

        // the ride's safety banner lies within the window: the rider taps it
        val banner = compose.onNodeWithText(main.getString(com.ralrivio.ngp.car_ride_ui.R.string.active_booking_btn_safety))
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { banner.assertIsDisplayed() }.isSuccess })
        banner.performClick()
        assertTrue(waitUntil { shown("Call 999") && shown("Call support") && shown("Share trip") && shown("Safety centre") })
        compose.onNodeWithText("Share trip").performClick()
        assertTrue(waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "Taxi Number: SHC5252D" in text && "Pick Up Location: Junction 8 Bishan" in text)
        val assigned = java.text.SimpleDateFormat("EEE, d MMM yyyy HH:mm", java.util.Locale.getDefault())
            .format(java.util.Date.from(backend.rideTrips.trips.getValue("REF-52").assignedAt))
        assertTrue(text, "Date/Time: $assigned\n" in text)
        assertTrue(text, "ETA: 7 mins\n" in text)
        val link = text.substringAfter("Tracking Link: ")
        assertTrue(text, link.startsWith(backend.baseUrl))
        val page = java.net.URL(link).readText()
        assertTrue(page, "Driver on the way" in page && "SHC5252D" in page && "Junction 8 Bishan" in page)

        // the passenger is on board: shared again, the trip tells when the taxi reaches Novena Square (6.68 km from its
        // last reported position at the backend's 30 km/h), not a pick-up ETA
        synchronized(backend.state) { backend.rideTrips.advance("REF-52", RideTripRoutes.PAX_ON_BOARD) }
        val reported = backend.rideTrips.trips.getValue("REF-52").locatedAt!!
        val arrival = reported.plusMillis((backend.rides.km(1.3803, 103.8486, 1.3204, 103.8437) / 0.5 * 60_000).toLong())
        val eta = java.text.SimpleDateFormat("h:mm a", java.util.Locale.US).format(java.util.Date.from(arrival))
        assertTrue(waitUntil { !ride.viewModel.isBeforePickup && ride.viewModel.viewState.value.odrdTripState.getEtaToEndPointDisplay() == eta })
        // on board, the time line tells when the taxi reaches the destination
        assertTrue(waitUntil { ride.binding.nsvDetails.tvTimeEstimated.text.toString() == eta })
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { banner.assertIsDisplayed() }.isSuccess })
        banner.performClick()
        assertTrue(waitUntil { shown("Share trip") })
        compose.onNodeWithText("Share trip").performClick()
        assertTrue(waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        @Suppress("DEPRECATION") val onBoard = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(onBoard, "ETA: $eta\n" in onBoard)
    }
}
