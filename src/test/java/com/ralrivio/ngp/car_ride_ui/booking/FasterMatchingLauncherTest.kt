/*
 * Drives the whole booking flow through shared launcher helpers against a local backend, with the
 * remote config's faster-matching entry set before the booking screen opens. Each step waits on a
 * condition with waitUntil and reads state from the fragment, its view model or the backend's
 * booking map. The backend must hold nothing after book now and exactly one booking after the
 * consent's secondary button. That booking's product and vehicle type must be the config's
 * fallback, not the fare that was tapped.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.RemoteConfig
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.faster_matching.FasterMatchingConsentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import stubs.backend.BackendServer

/**
 * Job 64 (faster-matching consent): from the launcher, signed in, the home's pick-up/drop-off tile leads to the
 * booking screen; a ride scheduled two days ahead in the standard taxi, the product the remote config names for the
 * consent, is not booked at once: the consent shows; "keep standard" books it with the config's fallback product.
 */
@RunWith(RobolectricTestRunner::class)
class FasterMatchingLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // Stops the server and Koin and clears the process-wide uncaught-exception handler, so the
        // next test starts without this test's global state.
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Searches depth-first for a shown TextView whose text equals the argument. The first match in
     * child order wins, and null means no such view is on screen.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aScheduledRideAsksConsentAndKeepStandardBooksTheFallback() {
        addHomeTile(backend, "Book a taxi", "pudo")
        val main = signInFromLauncher(compose, backend, mobile = "95676464")
        FirebaseRemoteConfig.getInstance().run {
            // The trigger criteria name vehicle type 3 and STD001, the fare tapped below.
            // secondary_cta is the exact text clicked later, and the fallback's 0 and FLAT-001 are
            // what the last two assertions expect.
            setValuesForTest(mapOf(RemoteConfig.FASTER_MATCHING_CONFIG to """{"execution_logic":{"timer_delay_sec":1,
                "is_enabled":true,"trigger_criteria":{"vehicle_type_id":"3","product_type":"STD001"}},
                "ui_content":{"title":"Get a ride faster","body_text":"More cars","primary_cta":"Enable faster matching",
                "secondary_cta":"Keep standard only","tips_footer":""},
                "fallback_dispatch_params":{"vehicle_type_id":"0","product_type":"FLAT-001"}}"""))
            activate()
        }
        val screen = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "Tanjong Pagar MRT", addrRef = "T-PAGAR", addrLat = 1.2764, addrLng = 103.8458),
            NgpAddress(name = "Changi Airport T3", addrRef = "T-CHANGI3", addrLat = 1.3555, addrLng = 103.9865))

        // the schedule button shows with the remote config's defaults (aj_enabled)
        assertTrue(waitUntil { screen.binding.btnAdvanceBooking.isShown && screen.binding.btnAdvanceBooking.isEnabled })
        screen.binding.btnAdvanceBooking.performClick()
        assertTrue(waitUntil { screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) != null })
        val sheet = screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING)
            as com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingBottomDialogFragment
        // Takes the start of the day two days ahead in the device zone, as epoch milliseconds; the
        // hour and minute, 09:15, are set separately on the next line.
        sheet.viewModel.updateSelectedDate(LocalDate.now().plusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        sheet.viewModel.updateSelectedTime(9, 15)
        compose.onNodeWithText(main.getString(R.string.btn_schedule_a_ride_text)).performClick()
        assertTrue(waitUntil { screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) == null })

        // the rider picks the standard taxi (the first fare the backend quotes) and books: the consent shows instead
        waitUntil { screen.vehicleTypeAndFareAdapter.currentList.any { !it.placeHolder } }
        // Placeholder rows are skipped, so this is the first quoted vehicle type, and its first
        // fare must be the standard product the config triggers on.
        val standard = screen.vehicleTypeAndFareAdapter.currentList.first { !it.placeHolder }.fareList.first()
        assertEquals("STD001", standard.pdtId)
        val row = screen.binding.rvVehiclesFares.withText(standard.pdtDesc.orEmpty())!!
        // Climbs from the matched text to the ancestor that is a direct child of the list and has
        // a click listener, which is the row itself, and clicks it.
        generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView && it.hasOnClickListeners() }.performClick()
        assertTrue(waitUntil { screen.viewModel.currentBookingPayload.productId == "STD001" && screen.binding.btnBookNow.isShown && screen.binding.btnBookNow.isEnabled })
        screen.binding.btnBookNow.performClick()
        assertTrue(waitUntil { screen.childFragmentManager.findFragmentByTag("FasterMatchingConsentDialog") is FasterMatchingConsentDialog })
        // Book now has shown the consent instead of booking, so the backend holds nothing yet.
        assertTrue(backend.rides.bookings.isEmpty())

        compose.onNodeWithText("Keep standard only").performClick()
        assertTrue(waitUntil { backend.rides.bookings.isNotEmpty() })
        // single() fails if the secondary button booked more than once.
        val booked = backend.rides.bookings.values.single()
        assertEquals("ADVANCE", booked.get("jobType").asString)
        assertEquals("FLAT-001", booked.get("pdtId").asString)
        assertEquals(0, booked.get("vehTypeId").asInt)
    }
}
