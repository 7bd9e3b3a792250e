package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.graphics.Rect
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.toSize
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.drawnContrast
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.ngp.car_ride_ui.activebooking.ActiveBookingFragment
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileFragment
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import java.time.Instant
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes
import stubs.backend.RideRoutes
import stubs.backend.RideTripRoutes

/**
 * Job 53 (change the payment of an ongoing ride), from the launcher: signed in through the app's screens, the home's
 * snackbar of the ride the backend holds (paid in cash, a driver on the way) opens the active ride; its payment row's
 * edit opens the change of payment. Submitting cash on a running ride is refused; the card the rider keeps on the
 * phone, chosen in manage payment, is pre-authorised and the ride's taxi is paired again with it at the backend, and the ride that follows shows the card.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ChangeRidePaymentLauncherTest {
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

    /** A touch (DOWN/UP) at the view's centre, or at (x, y) in its window, through its window's decor view. */
    private fun android.view.View.touch(at: IntArray = IntArray(2).also { getLocationInWindow(it) }, x: Float = at[0] + width / 2f, y: Float = at[1] + height / 2f) {
        val t = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)
            .forEach { android.view.MotionEvent.obtain(t, t, it, x, y, 0).run { rootView.dispatchTouchEvent(this); recycle() } }
    }

    /** A ride booked in cash and taken by a driver whose taxi is on duty; the rider's card is registered. */
    private fun holdRide(refId: String, taxi: String) = synchronized(backend.state) {
        backend.rides.quotes["FARE-53"] = RideRoutes.Quote("FARE-53", Instant.now(), listOf(JsonObject().apply {
            addProperty("pdtId", "FLAT-053"); addProperty("vehTypeId", 101); addProperty("description", "Flat Fare 4-seater")
            addProperty("fareType", "F"); addProperty("oriFareLower", 23.5); addProperty("oriFareUpper", 23.5)
        }))
        backend.rides.bookings[refId] = JsonObject().apply {
            addProperty("refId", refId); addProperty("fareId", "FARE-53"); addProperty("jobType", "IMMEDIATE"); addProperty("pdtId", "FLAT-053")
            addProperty("vehTypeId", 101); addProperty("paymentMode", PaymentMode.Cash.code)
            addProperty("pickupAddrRef", "tampines"); addProperty("pickupAddrStr", "Tampines Mall")
            addProperty("pickupAddrLat", 1.3525); addProperty("pickupAddrLng", 103.9447)
            addProperty("destAddrRef", "jewel"); addProperty("destAddrStr", "Jewel Changi")
            addProperty("destAddrLat", 1.3603); addProperty("destAddrLng", 103.9894)
        }
        backend.rideTrips.assign(refId, RideTripRoutes.Driver("Ong Siew Ling", "97005353", taxi, "Ioniq", "Comfort"))
        backend.streetHail.taxis += taxi
        backend.payments.methods += PaymentRoutes.Method(3, "Credit card", "Visa, Mastercard")
        backend.payments.cards["CARD-53"] = PaymentRoutes.Card("CARD-53", "411111******4242", 12, 2031, "ONG", "VISA", "1", "CREDIT CARD")
    }

    @Test
    fun theRidesPaymentRowChangesItToTheRidersCard() {
        holdRide("REF-53", "SHC5353K")
        val main = signInFromLauncher(compose, backend, mobile = "91230053")
        // The card the rider added on this phone before.
        runBlocking {
            GlobalContext.get().get<PaymentRepository>().addOrUpdatePaymentLocally(CreditCardDomain(cardRegRef = "CARD-53",
                maskedCardNo = "411111******4242", expMonth = "12", expYear = "2031", cardType = "VISA", bankName = "DBS"), false)
        }

        val snackbar = main.getString(R.string.active_booking_snack_bar_confirmed)
        assertTrue(waitUntil { compose.onAllNodesWithText(snackbar).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText(snackbar).performClick()
        assertTrue(waitUntil { main.screen() is ActiveBookingFragment })
        val ride = main.screen() as ActiveBookingFragment
        assertTrue(waitUntil { ride.binding.nsvDetails.driverContainer.tvVehicleNumber.text.toString() == "SHC5353K" })
        // the driver's name and the taxi's plate are drawn on the screen
        assertTrue(waitUntil { ride.binding.nsvDetails.driverContainer.run { tvDriverName.onScreen() && tvVehicleNumber.onScreen() } })
        // the payment details' T&C link reads on white at 4.5:1 or more
        val tnc = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.active_booking_label_tnc_apply)
        assertTrue(waitUntil { compose.onAllNodesWithText(tnc).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText(tnc, useUnmergedTree = true).fetchSemanticsNode().run { androidx.compose.ui.geometry.Rect(positionInWindow, size.toSize()) }
            .let { drawnContrast(main.window.decorView, it) }.let { assertTrue("$tnc $it", it >= 4.5) }
        ride.binding.nsvDetails.btnEditPaymentPromo.performClick()
        assertTrue(waitUntil { main.screen() is ActiveBookingChangePaymentFragment })
        // The payment row (its current payment and its Change) is laid out on the screen below the buttons.
        assertTrue(waitUntil { (main.screen() as ActiveBookingChangePaymentFragment).binding
            .run { listOf(titleCurrentPayment, titleChangePayment, layoutChangePayment) }.all { it.height > 0 && it.getGlobalVisibleRect(Rect()) } })

        // Cash stays refused on a running ride: nothing reaches the backend.
        (main.screen() as ActiveBookingChangePaymentFragment).binding.btnActiveBookingChangePaymentSubmit.performClick()
        waitUntil(3_000) { false }
        assertTrue(backend.streetHail.pairings.isEmpty())

        // the trip-type row's Change opens the choose profile: its Personal and Business tabs are drawn above the full-width
        // pager, not under it, and a touch on Business turns the page to the business trip's purpose
        (main.screen() as ActiveBookingChangePaymentFragment).binding.titleChangeTripType.touch()
        assertTrue(waitUntil { main.screen() is ChooseProfileFragment && compose.onAllNodes(isSelectable()).fetchSemanticsNodes().size == 2 })
        val pager = compose.onNode(hasScrollToIndexAction()).fetchSemanticsNode()
        val (personal, business) = listOf(R.string.choose_profile_personal, R.string.choose_profile_business)
            .map { compose.onNode(hasText(main.getString(it)) and isSelectable()).fetchSemanticsNode() }
        assertTrue(pager.size.width == main.window.decorView.width && listOf(personal, business).all { it.positionInWindow.y >= 0 && it.positionInWindow.y + it.size.height <= pager.positionInWindow.y })
        // the words read (4.5:1) on what is drawn under them: the Personal page's comfort-protect details on its banner,
        // then the Business page's labels, counter and notes on the page
        val reads = { text: String -> compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().first()
            .let { drawnContrast(main.window.decorView, androidx.compose.ui.geometry.Rect(it.positionInWindow, it.size.toSize())) }
            .also { assertTrue("\"$text\" reads $it:1", it >= 4.5) } }
        reads(main.getString(R.string.choose_profile_opt_in_comfort_protect_details))
        business.run { main.window.decorView.touch(x = positionInWindow.x + size.width / 2f, y = positionInWindow.y + size.height / 2f) }
        assertTrue(waitUntil { compose.onAllNodesWithText(main.getString(R.string.choose_profile_trip_purpose_hint)).fetchSemanticsNodes()
            .any { it.positionInWindow.x in 0f..main.window.decorView.width - 1f } })
        compose.waitForIdle()
        listOf(R.string.trip_reason_trip_purpose_lbl, R.string.trip_reason_description_lbl, R.string.trip_reason_trip_code_lbl,
            R.string.choose_profile_trip_note, R.string.trip_reason_mandatory_description).map { main.getString(it) }.plus("0/120").forEach { reads(it) }
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { main.screen() is ActiveBookingChangePaymentFragment })

        // the rider touches "Change" in the payment row
        (main.screen() as ActiveBookingChangePaymentFragment).binding.titleChangePayment.touch()
        assertTrue(waitUntil { main.currentDestinationId == R.id.managePaymentFragment })
        assertTrue(waitUntil { compose.onAllNodesWithText("DBS 4242").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("DBS 4242").performClick()
        assertTrue(waitUntil { main.screen() is ActiveBookingChangePaymentFragment })
        val change = main.screen() as ActiveBookingChangePaymentFragment
        // the ride's flat fare is pre-authorised as a flat one
        assertEquals("F", change.viewModel.currentBookingArgs.fareType)
        assertTrue(waitUntil { change.viewModel.isNewPaymentChosen() })
        change.binding.btnActiveBookingChangePaymentSubmit.performClick()

        assertTrue(waitUntil { backend.streetHail.pairings.isNotEmpty() })
        val paired = backend.streetHail.pairings.values.single()
        assertEquals("SHC5353K", paired.get("vehNo").asString)
        assertEquals("CARD-53", paired.get("cardRegRef").asString)
        assertEquals(PaymentMode.CreditCard.code, paired.get("paymentMode").asInt)
        // after the pairing's status, the ride under the pairing's reference shows the new card
        val ref = backend.streetHail.pairings.keys.single()
        assertTrue(waitUntil { ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); (main.screen() as? ActiveBookingFragment)?.viewModel?.bookingReferenceId == ref })
        // the new ride draws its driver's name and the taxi's plate on the screen
        assertTrue(waitUntil { (main.screen() as? ActiveBookingFragment)?.binding?.nsvDetails?.driverContainer
            ?.run { tvDriverName.text.toString() == "Ong Siew Ling" && tvDriverName.onScreen() && tvVehicleNumber.onScreen() } == true })
        assertTrue(waitUntil { compose.onAllNodesWithText("4242", substring = true).fetchSemanticsNodes().isNotEmpty() })
    }
}
