package com.ralrivio.ngp.car_ride_ui.activebooking.cancellation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_ui.activebooking.ActiveBookingFragment
import com.ralrivio.ngp.car_ride_ui.cancelllation.CancellationReasonFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.backend.RideRoutes
import stubs.backend.RideTripRoutes

/**
 * Job 54 (cancel a booking and give a reason), from the launcher: signed in through the app's screens, the home's
 * snackbar of the card ride the backend holds (a driver on the way) opens the active ride; its cancel asks the backend's
 * pre-cancellation check (a fee, waived by the month's free cancellation) and confirms; the reason screen's cancel
 * does nothing until a reason is chosen; with one, the booking is cancelled at the backend with that reason and the
 * quota confirmation, and the rider is back on the home.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CancelRideLauncherTest {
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

    private fun reason(id: Long, text: String) = JsonObject().apply { addProperty("answerId", id); addProperty("content", text); addProperty("surveyType", "CANCEL") }

    private fun shows(text: String) = waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theActiveRideIsCancelledWithTheChosenReason() {
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ride_cancellation_enabled" to true)); activate() }
        listOf("taxiCancellationReasons", "phcCancellationReasons").forEach {
            backend.state.paxSettings.add(it, JsonArray().apply { add(reason(1, "Driver is too far away")); add(reason(2, "Waited for too long")) })
        }
        backend.rides.quotes["FARE-54"] = RideRoutes.Quote("FARE-54", java.time.Instant.now(), listOf(JsonObject().apply {
            addProperty("pdtId", "STD001"); addProperty("vehTypeId", 3); addProperty("description", "Standard Taxi")
            addProperty("fareType", "M"); addProperty("oriFareLower", 14.2); addProperty("oriFareUpper", 17.8)
        }))
        backend.rides.bookings["REF-54"] = JsonObject().apply {
            addProperty("refId", "REF-54"); addProperty("jobType", "IMMEDIATE"); addProperty("paymentMode", PaymentMode.CreditCard.code)
            addProperty("cardRegRef", "CARD-54"); addProperty("maskedCardNo", "411111******5454")
            addProperty("fareId", "FARE-54"); addProperty("pdtId", "STD001"); addProperty("vehTypeId", 3)
            addProperty("pickupAddrRef", "NGP-ION"); addProperty("pickupAddrStr", "ION Orchard")
            addProperty("pickupAddrLat", 1.3040); addProperty("pickupAddrLng", 103.8318)
            addProperty("destAddrRef", "NGP-MBS"); addProperty("destAddrStr", "Marina Bay Sands")
            addProperty("destAddrLat", 1.2834); addProperty("destAddrLng", 103.8607)
        }
        backend.rideTrips.assign("REF-54", RideTripRoutes.Driver("Lim Bee Hoon", "97005454", "SHC5454K", "Ioniq", "Comfort"))
        val main = signInFromLauncher(compose, backend, mobile = "91230054")

        val snackbar = main.getString(R.string.active_booking_snack_bar_confirmed)
        assertTrue(shows(snackbar))
        compose.onNodeWithText(snackbar).performClick()
        assertTrue(waitUntil { main.screen() is ActiveBookingFragment })
        val ride = main.screen() as ActiveBookingFragment
        assertTrue(waitUntil { ride.binding.nsvDetails.driverContainer.tvVehicleNumber.text.toString() == "SHC5454K" })
        // the driver's name and the taxi's plate are drawn on the screen
        assertTrue(waitUntil { ride.binding.nsvDetails.driverContainer.run { tvDriverName.onScreen() && tvVehicleNumber.onScreen() } })
        // the ride's payment detail labels its metered fare as meter
        assertTrue(shows(main.getString(com.ralrivio.ngp.car_ride_ui.R.string.active_booking_label_meter_fare_display)))
        // with the card's payment detail drawn, the ride's status, time and target address are on the screen
        assertTrue(waitUntil { ride.binding.nsvDetails.run { listOf(tvVehicleStatus, tvTimeEstimated, tvTargetAddress).all { it.onScreen() } } })
        ride.binding.nsvDetails.btnCancelTrip.performClick()
        val confirm = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.cancellation_cancel_booking_confirm_button_text)
        assertTrue("the pre-cancellation's confirmation", shows(confirm))
        assertEquals(1, ride.viewModel.viewState.value.preCancellation?.remainCancellationQuota)
        compose.onNodeWithText(confirm).performClick()
        assertTrue(waitUntil { main.screen() is CancellationReasonFragment })

        // No reason chosen yet: the cancel button does nothing.
        val cancel = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.cancellation_reason_cancel_button)
        assertTrue(shows("Waited for too long"))
        // "stay with booking" reads on its button, at 4.5:1 or more on the drawn pixels
        val stay = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.cancellation_reason_stay_with_button)
        assertTrue(stay, com.obsatix.comfort.contrastOn(com.obsatix.comfort.drawn(main.window.decorView),
            compose.onNodeWithText(stay, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow) >= 4.5)
        compose.onNodeWithText(cancel).performClick()
        waitUntil(2_000) { false }
        assertTrue(main.screen() is CancellationReasonFragment)
        assertNotEquals(RideTripRoutes.CANCELLED, backend.rideTrips.trips["REF-54"]?.status)

        compose.onNodeWithText("Waited for too long").performClick()
        compose.onNodeWithText(cancel).performClick()
        assertTrue(waitUntil { backend.rideTrips.trips["REF-54"]?.status == RideTripRoutes.CANCELLED })
        val sent = backend.rideTrips.cancellations.getValue("REF-54")
        assertEquals("Waited for too long", sent.get("feedback").asString)
        assertEquals("2", sent.get("answerId").asString)
        assertEquals("QUOTA", sent.get("confirmation").asString)
        // the rider stays in the app, on the home
        assertTrue(waitUntil { main.navHost().navController.currentDestination?.id == R.id.shopfrontFragment })
        assertTrue(!main.isFinishing && !main.isDestroyed)
    }
}
