/*
 * After sign-in, seeds the backend with two bookings built by booking(): one left waiting, and one
 * with a flat-fare quote that is taken through driver assignment to completion. It then opens the
 * activities screen by handing the intent that DeepLinkActivity starts to the running
 * MainActivity. From there it checks the in-progress list, opens history and the completed trip's
 * details, and measures receipt texts' contrast on bitmaps drawn from the decor view. It also
 * checks the flat-fare and cash labels and that the payment label fits on one line, and finally
 * confirms that sending the receipt reaches the backend. Each check polls through shows or
 * waitUntil, which advance Compose frames and idle the looper.
 */
package com.obsatix.comfort.activities

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.main.DeepLinkActivity
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.contrastOn
import com.obsatix.comfort.drawn
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.RideRoutes
import stubs.backend.RideTripRoutes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.ralrivio.ngp.car_ride_ui.R.string as ride

/**
 * Jobs 31 and 56: the activities link opens the rider's activities (a ride waiting for a driver is in progress, listed
 * with the time it was booked); the history tab lists the completed trip, whose details show its e-receipt and e-mail
 * it (the local backend records it); a trip booked in cash (the app's code 33) reads cash.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ActivitiesLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the test object is built, so signInFromLauncher can read its baseUrl; tearDown
     * stops it.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Both bookings share this body and differ only in their address strings; paymentMode here is
     * the value the trip details must later read as cash.
     */
    private fun booking(pickup: String, dest: String) = JsonObject().apply {
        addProperty("jobType", "IMMEDIATE"); addProperty("paymentMode", 33)
        addProperty("pickupAddrRef", "NGP-ION"); addProperty("pickupAddrStr", pickup)
        addProperty("pickupAddrLat", 1.3040); addProperty("pickupAddrLng", 103.8318)
        addProperty("destAddrRef", "NGP-MBS"); addProperty("destAddrStr", dest)
        addProperty("destAddrLat", 1.2834); addProperty("destAddrLng", 103.8607)
    }

    /**
     * The match is a substring, so an address or date inside a longer line still counts; each poll
     * also advances one more frame on top of waitUntil's own.
     */
    private fun shows(text: String) = waitUntil {
        compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess
    }

    @Test
    fun pastTripIsListedAndItsReceiptMailed() {
        val activity: MainActivity = signInFromLauncher(compose, backend, mobile = "91230031")
        // Marks the signed-in account's e-mail as verified directly in the backend state; !! fails
        // the test if sign-in left no account under that mobile.
        backend.state.accountByMobile(65, "91230031")!!.profile.addProperty("emailVerified", "Y")
        // a ride still waiting for a driver, and a trip taken earlier
        backend.rides.bookings["R31-WAIT"] = booking("Raffles Place", "Changi Airport")
        // The quote's key equals the completed booking's fareId, and its pdtId and vehTypeId equal
        // the booking's, so the trip's fare details can resolve to this flat-fare product.
        backend.rides.quotes["FARE-56"] = RideRoutes.Quote("FARE-56", java.time.Instant.now(), listOf(JsonObject().apply {
            addProperty("pdtId", "FLAT-001"); addProperty("vehTypeId", 0); addProperty("description", "Flat Fare 4-seater")
            addProperty("fareType", "F"); addProperty("oriFareLower", 21.4); addProperty("oriFareUpper", 21.4)
        }))
        backend.rides.bookings["R31-DONE"] = booking("ION Orchard", "Marina Bay Sands").apply {
            addProperty("fareId", "FARE-56"); addProperty("pdtId", "FLAT-001"); addProperty("vehTypeId", 0)
        }
        // Assignment, then on-board, then completed: the trip is moved through these states in
        // this order before the app reads it.
        backend.rideTrips.assign("R31-DONE", RideTripRoutes.Driver("Tan Ah Kow", "91110000", "SHA1234A", "Toyota Prius", "Comfort"))
        backend.rideTrips.advance("R31-DONE", RideTripRoutes.PAX_ON_BOARD)
        backend.rideTrips.advance("R31-DONE", RideTripRoutes.COMPLETED)

        // DeepLinkActivity is created with the link, and the intent it starts is captured through
        // its shadow; passing that intent to the existing MainActivity through
        // callActivityOnNewIntent delivers the link to the app while it is already open.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink.STANDARD_DEEPLINK_WITH_ACTION + DeepLink.ACTION_ACTIVITIES))
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()).nextStartedActivity)
        assertTrue(waitUntil { activity.currentDestinationId == R.id.activitiesFragment })
        assertTrue("the in-progress ride", shows("Raffles Place"))
        // The expected text is built from the time the backend recorded for R31-WAIT, in the
        // default locale, as a two-digit day, short month, four-digit year and 24-hour time.
        val booked = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date.from(backend.activities.bookedAt.getValue("R31-WAIT")))
        assertTrue("booked at $booked", shows(booked))

        compose.onNodeWithText(activity.getString(R.string.activities_view_history)).performClick()
        assertTrue("the past trip", shows("ION Orchard"))
        // The history row is touched through a substring match on its pick-up address.
        compose.onNodeWithText("ION Orchard", substring = true).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpTripDetailsFragment })
        val send = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.test_id_receipt_btn_send_receipt_to_email)
        // The send button must be enabled, not only present, before the receipt counts as shown.
        assertTrue("the e-receipt", waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithTag(send, useUnmergedTree = true).assertIsEnabled() }.isSuccess })
        // the trip-number band's label and number, the booking date, the distance row's two texts, the driver's name and
        // the taxi's plate read on what is drawn under them
        fun SemanticsNode.readsOn(shot: android.graphics.Bitmap) = contrastOn(shot, Rect(positionInWindow, size.toSize()))
        // One bitmap is drawn and reused for every header check; positionInWindow with the node's
        // size gives each text's rectangle in that bitmap.
        val detailShot = drawn(activity.window.decorView)
        compose.onNodeWithText("R31-DONE", useUnmergedTree = true).fetchSemanticsNode()
            .readsOn(detailShot).let { assertTrue("trip number $it", it >= 4.5) }
        // Each text is found by a test-id string used as its tag in the unmerged tree.
        listOf(ride.test_id_receipt_lbl_trip_number, ride.test_id_receipt_lbl_job_date, ride.test_id_receipt_lbl_distance_run,
            ride.test_id_receipt_lbl_distance_run_amount, ride.test_id_receipt_lbl_driver_name, ride.test_id_receipt_lbl_vehicle_number).forEach { id ->
            val node = compose.onNodeWithTag(activity.getString(id), useUnmergedTree = true).fetchSemanticsNode()
            // The failure message carries the node's text and the measured ratio.
            node.readsOn(detailShot).let { assertTrue("${node.config[SemanticsProperties.Text]} $it", it >= 4.5) }
        }
        // the trip's payment details label its fare as flat
        val payment = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.trip_details_btn_payment_detail)
        assertTrue("the payment details", shows(payment))
        // performScrollTo brings the button into view first, because the details page scrolls.
        compose.onNodeWithText(payment).performScrollTo().performClick()
        assertTrue("the flat fare", shows(activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.cr_trip_details_label_flat_fare)))
        assertTrue("paid in cash", shows(activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.active_booking_label_payment_mode_cash)))
        // beside the fare its terms read
        compose.onNodeWithText(activity.getString(ride.trip_details_label_tc_apply), useUnmergedTree = true).performScrollTo()
        // Waiting for idle after the scroll makes the next drawing show the scrolled position, so
        // the node bounds fall on the content they describe.
        compose.waitForIdle()
        val termsShot = drawn(activity.window.decorView)
        compose.onNodeWithText(activity.getString(ride.trip_details_label_tc_apply), useUnmergedTree = true).fetchSemanticsNode()
            .readsOn(termsShot).let { assertTrue("terms apply $it", it >= 4.5) }
        // the payment's header and the paid card's rows read on what is drawn under them (4.5:1 or more); beside
        // the cash payment the card's payment label keeps its words on one line
        val label = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.test_id_receipt_lbl_payment)
        compose.onNodeWithTag(label, useUnmergedTree = true).performScrollTo()
        compose.waitForIdle()
        // A new picture after scrolling to the payment label; contrast() measures each node's
        // boundsInWindow against it.
        val shot = drawn(activity.window.decorView)
        fun SemanticsNode.contrast() = contrastOn(shot, boundsInWindow)
        val paymentLabel = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.trip_details_lbl_payment)
        // Every node carrying each text is checked, since a text may appear more than once on the
        // page.
        listOf(paymentLabel, activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.trip_details_lbl_trip_type),
            activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.trip_details_lbl_trip_type_personal)).forEach { text ->
            compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().forEach { assertTrue(text, it.contrast() >= 4.5) }
        }
        // the bottom bar's "Report an issue" reads on its button
        compose.onNodeWithText("Report an issue", useUnmergedTree = true).fetchSemanticsNode().contrast().let { assertTrue("Report an issue $it", it >= 4.5) }
        // GetTextLayoutResult fills the list with the label's layout; single() fails unless
        // exactly one layout comes back, and a lineCount of 1 means the words did not wrap.
        val lines = mutableListOf<TextLayoutResult>().also { compose.onNodeWithTag(label, useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().lineCount
        assertEquals(1, lines)
        compose.onNodeWithTag(send, useUnmergedTree = true).performClick()
        // The list of sent receipts fills only after the app calls the backend, so the test waits
        // for it before requiring exactly R31-DONE.
        assertTrue(waitUntil { backend.activities.receiptsSent.isNotEmpty() })
        assertEquals(listOf("R31-DONE"), backend.activities.receiptsSent)
    }
}
