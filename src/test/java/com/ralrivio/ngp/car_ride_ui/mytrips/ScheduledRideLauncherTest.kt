/*
 * Signs in through the launcher against a stub backend, puts an advance booking straight into the
 * backend's bookings, and hands the activities deep link to the signed-in activity. It then checks
 * the row and its booked-at time, opens the details, and checks the pick-up time shown in the
 * device's zone. Next it calls the cancel dialog's behavior directly and polls until the backend
 * marks that trip cancelled. The server starts when the test object is built, and tearDown stops
 * it together with Koin.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.TripCancelBehavior
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.TripCancelDialog
import com.obsatix.comfort.main.DeepLinkActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.RideTripRoutes

/**
 * Job 57: a ride booked for later is listed among the activities in progress, with the time it was booked; its
 * details open from the row, show its pick-up time, and its cancel button cancels it at the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledRideLauncherTest {
    /**
     * The rule launches nothing itself; its finders search whatever activity signInFromLauncher
     * has started.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 takes any free port. The server is started as a field initializer, so it is already
     * serving when the test signs in.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // Koin's context is global, so it is stopped here; otherwise the next test could not start
        // a fresh one.
        stopKoin()
        // Clears any default handler set during the run so it does not carry over into later
        // tests.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * On each poll the compose clock moves one frame so pending recomposition can run. runCatching
     * turns the failed assertion into false, so the result is waitUntil's boolean rather than an
     * exception.
     */
    private fun shows(text: String) = waitUntil {
        compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess
    }

    @Test
    fun aScheduledRideIsSeenAndCancelled() {
        val activity = signInFromLauncher(compose, backend, mobile = "91230057")
        // tomorrow 08:00 in Singapore, held as the app sends it when it books
        val pickup = ZonedDateTime.now(ZoneId.of("Asia/Singapore")).plusDays(1).withHour(8).withMinute(0).withSecond(0).withNano(0)
        // The booking is added after sign-in, under the key that is later looked up in the
        // backend's activities and rideTrips maps.
        backend.rides.bookings["R57-ADV"] = JsonObject().apply {
            addProperty("jobType", "ADVANCE"); addProperty("paymentMode", "CASH")
            // With the Z pattern, tomorrow at 08:00 in that zone is sent as
            // "yyyy-MM-ddT08:00:00+0800".
            addProperty("advPickUpTime", pickup.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")))
            addProperty("pickupAddrRef", "NGP-ION"); addProperty("pickupAddrStr", "ION Orchard")
            addProperty("pickupAddrLat", 1.3040); addProperty("pickupAddrLng", 103.8318)
            addProperty("destAddrRef", "NGP-MBS"); addProperty("destAddrStr", "Marina Bay Sands")
            addProperty("destAddrLat", 1.2834); addProperty("destAddrLng", 103.8607)
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink.STANDARD_DEEPLINK_WITH_ACTION + DeepLink.ACTION_ACTIVITIES))
        // Robolectric records the intent DeepLinkActivity starts instead of running it.
        // nextStartedActivity takes that intent, and callActivityOnNewIntent delivers it to the
        // activity already signed in.
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()).nextStartedActivity)
        assertTrue("the scheduled ride", shows("ION Orchard"))
        // The expected text is built from the instant the backend recorded for this ref, in the
        // default locale and zone. For example, 01:05 UTC on a UTC+8 device reads "dd MMM yyyy,
        // 09:05".
        val booked = java.text.SimpleDateFormat("dd MMM yyyy, HH:mm", java.util.Locale.getDefault()).format(java.util.Date.from(backend.activities.bookedAt.getValue("R57-ADV")))
        assertTrue("booked at $booked", shows(booked))
        compose.onNodeWithText("ION Orchard", substring = true).performClick()
        // A tap on the row must land on the advance-trip details destination.
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpAdvanceTripDetailsFragment })
        val cancel = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.test_id_advance_btn_cancel_booking)
        // The tag sits on a node that may be merged into its parent, so the unmerged tree is
        // searched.
        assertTrue("the details", waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithTag(cancel, useUnmergedTree = true).assertExists() }.isSuccess })
        // its pick-up time, on the phone's clock
        val pickupShown = pickup.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH))
        // Uses a 12-hour clock with an English AM/PM. On a UTC device, 08:00 at +08:00 becomes
        // 00:00 and is shown as "12:00 AM".
        assertTrue(pickupShown, shows(pickupShown))
        compose.onNodeWithTag(cancel, useUnmergedTree = true).performClick()
        // the confirmation's slider reports a full swipe from its drawing, which Robolectric does not run for the dialog:
        // what its completion calls (the dialog's TripCancelBehavior.onCancelTrip)
        val slider = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.test_id_btn_cancel_trip_slider)
        assertTrue("the confirmation", waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithTag(slider, useUnmergedTree = true).assertExists() }.isSuccess })
        // The dialog is a child fragment of one of the activity's top-level fragments. single()
        // fails if there is none or more than one.
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TripCancelDialog>().single()
        (TripCancelDialog::class.java.getDeclaredField("behavior").apply { isAccessible = true }.get(dialog) as TripCancelBehavior).onCancelTrip()
        // Frames keep advancing so the UI's cancel request can run; the poll ends once the backend
        // reports the trip cancelled.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); backend.rideTrips.trips["R57-ADV"]?.status == RideTripRoutes.CANCELLED })
        assertEquals(RideTripRoutes.CANCELLED, backend.rideTrips.trips["R57-ADV"]?.status)
    }
}
