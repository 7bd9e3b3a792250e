/*
 * Runs the app end to end from the launcher. A card-paid ride with its passenger on board is
 * seeded in the stub backend; the test signs in and opens the active ride from the home snackbar.
 * It then completes the trip on the backend and waits for the rating screen. There it picks five
 * stars and the S$2 tip. Only pressing submit may send the rating and charge the tip. Screens are
 * found through the nav host's primary fragment, and Compose state is polled with waitUntil while
 * the test clock is advanced frame by frame.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.ngp.car_ride_ui.R as NgpR
import com.ralrivio.ngp.car_ride_ui.activebooking.ActiveBookingFragment
import com.ralrivio.payment.data.repository.payment.PaymentRepository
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
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes
import stubs.backend.RideTripRoutes

/**
 * Job 55 (rate the driver and tip after the trip), from the launcher: signed in through the app's screens, the home's
 * snackbar of the card-paid ride the backend holds opens the active ride; when the driver ends the trip the app opens
 * the rating screen, whose tip form the completed trip allows (the ride's card preselected); a tip picked is not charged
 * until sent; five stars and the S$2 tip are sent: the rating is held and the tip charged to the ride's card.
 */
@RunWith(RobolectricTestRunner::class)
class RateDriverLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test instance starts its own server, stopped in tear-down.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * The fragment shown at the nav host's current destination, or null.
     */
    private fun MainActivity.screen() = navHost().childFragmentManager.primaryNavigationFragment

    /**
     * Moves the Compose clock one frame before each check, so animations and pending
     * recompositions progress while waiting.
     */
    private fun shows(text: String) = waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theEndedTripIsRatedAndTheDriverTipped() {
        // Tipping is switched on through a JSON string in remote config before the app reads it.
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("driver_tipping_config" to "{\"driverTippingEnabled\":true}")); activate() }
        // The booking is seeded before sign-in, paid by the card that is also registered below.
        backend.rides.bookings["REF-55"] = JsonObject().apply {
            addProperty("refId", "REF-55"); addProperty("jobType", "IMMEDIATE"); addProperty("paymentMode", PaymentMode.CreditCard.code)
            addProperty("cardRegRef", "CARD-55"); addProperty("maskedCardNo", "411111******5555")
            addProperty("pickupAddrRef", "NGP-ION"); addProperty("pickupAddrStr", "ION Orchard")
            addProperty("pickupAddrLat", 1.3040); addProperty("pickupAddrLng", 103.8318)
            addProperty("destAddrRef", "NGP-MBS"); addProperty("destAddrStr", "Marina Bay Sands")
            addProperty("destAddrLat", 1.2834); addProperty("destAddrLng", 103.8607)
        }
        // Assigned and then moved to passenger-on-board, the state whose snackbar the home shows.
        backend.rideTrips.assign("REF-55", RideTripRoutes.Driver("Goh Mei Ling", "97005555", "SHC5555K", "Ioniq", "Comfort"))
        backend.rideTrips.advance("REF-55", RideTripRoutes.PAX_ON_BOARD)
        backend.payments.methods += PaymentRoutes.Method(3, "Credit card", "Visa, Mastercard")
        // The card id matches the booking's cardRegRef, which the tip must be charged to.
        backend.payments.cards["CARD-55"] = PaymentRoutes.Card("CARD-55", "411111******5555", 12, 2031, "GOH", "VISA", "1", "CREDIT CARD")
        val main = signInFromLauncher(compose, backend, mobile = "91230055")
        runBlocking {
            // Writes the same card into the app's local payment store through Koin; runBlocking
            // because the call suspends.
            GlobalContext.get().get<PaymentRepository>().addOrUpdatePaymentLocally(CreditCardDomain(cardRegRef = "CARD-55",
                maskedCardNo = "411111******5555", expMonth = "12", expYear = "2031", cardType = "VISA", bankName = "DBS"), false)
        }

        val snackbar = main.getString(R.string.active_booking_snack_bar_pax_on_board)
        assertTrue(shows(snackbar))
        compose.onNodeWithText(snackbar).performClick()
        assertTrue(waitUntil { main.screen() is ActiveBookingFragment })
        // The backend ends the trip; the app must notice it and open the rating screen.
        backend.rideTrips.advance("REF-55", RideTripRoutes.COMPLETED)
        // Up to 60 s, since the trip's new state is only seen when the app next asks the backend.
        assertTrue("the rating screen", waitUntil(60_000) { main.screen() is RateDriverFragment })

        // the loading overlay takes every tap until the screen has loaded the trip's tip form
        val loading = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        // Both the S$2 option and the absence of any progress node are needed before tapping.
        assertTrue("the tip form", waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("S$2").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(loading, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() })
        // A tap 5 px inside the right end of the star row lands on the last star, which gives the
        // rating of 5 checked below.
        compose.onNodeWithTag(main.getString(NgpR.string.test_id_btn_rate_driver_star_rating)).performTouchInput { click(centerRight.copy(x = centerRight.x - 5f)) }
        compose.onNodeWithText("S$2").performScrollTo().performClick()
        // Waits three seconds with no condition, giving a premature charge time to reach the
        // backend before the check.
        waitUntil(3_000) { false }
        assertTrue(backend.tips.tips.isEmpty())

        // the submit turns on once the ride's card is chosen for the tip
        val submit = main.getString(R.string.rate_driver_cta_submit_and_tip)
        // Waits until the submit button carries the text and is enabled.
        assertTrue("submit and tip", waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodes(hasText(submit) and isEnabled()).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText(submit).performClick()
        // Both the tip and the rating must be stored for the ride.
        assertTrue(waitUntil { backend.tips.tips.containsKey("REF-55") && backend.ratings.ratings.containsKey("REF-55") })
        assertEquals(5, backend.ratings.ratings.getValue("REF-55").get("feedback").asInt)
        val tip = backend.tips.tips.getValue("REF-55")
        // Compared with a 0.001 tolerance because the amount is a double.
        assertEquals(2.0, tip.get("amount").asDouble, 0.001)
        assertEquals("CARD-55", tip.get("cardRegRef").asString)
    }
}
