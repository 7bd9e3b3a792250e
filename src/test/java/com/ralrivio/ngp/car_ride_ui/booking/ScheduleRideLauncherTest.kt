package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.toSize
import androidx.recyclerview.widget.RecyclerView
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.contrastOn
import com.obsatix.comfort.dimmedUnder
import com.obsatix.comfort.drawn
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingBottomDialogFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * Job 47: from the launcher, signed in, the home's pick-up/drop-off tile leads to the booking screen; "schedule"
 * opens the sheet with the booking window the backend's settings hold (30 minutes to 7 days ahead). A day past the
 * window leaves Schedule disabled; a time two days ahead schedules the ride, and the booking is held as ADVANCE.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ScheduleRideLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aRideTwoDaysAheadIsHeldAsAdvance() {
        addHomeTile(backend, "Book a taxi", "pudo")
        val main = signInFromLauncher(compose, backend, mobile = "95671234")
        val screen = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "Tanjong Pagar MRT", addrRef = "T-PAGAR", addrLat = 1.2764, addrLng = 103.8458),
            NgpAddress(name = "Changi Airport T3", addrRef = "T-CHANGI3", addrLat = 1.3555, addrLng = 103.9865))

        // the schedule button shows with the remote config's defaults (aj_enabled)
        assertTrue(waitUntil { screen.binding.btnAdvanceBooking.isShown && screen.binding.btnAdvanceBooking.isEnabled })
        screen.binding.btnAdvanceBooking.performClick()
        assertTrue(waitUntil { screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) is AdvanceBookingBottomDialogFragment })
        val sheet = screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) as AdvanceBookingBottomDialogFragment
        val window = sheet.viewModel.viewState.value
        assertEquals("30 min", window.minBookingWindowLabel)
        assertTrue(window.maxSelectableDateTime.isAfter(LocalDateTime.now().plusDays(6)))

        // a day past the window: Schedule stays disabled
        fun day(plus: Long) = LocalDate.now().plusDays(plus).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        sheet.viewModel.updateSelectedDate(day(8))
        assertFalse(sheet.viewModel.viewState.value.isScheduleEnabled)
        sheet.viewModel.updateSelectedDate(day(2))
        sheet.viewModel.updateSelectedTime(10, 30)
        assertTrue(sheet.viewModel.viewState.value.isScheduleEnabled)
        // the enabled Schedule's word reads on its fill, at 4.5:1 or more on the sheet's drawn pixels
        val schedule = main.getString(R.string.btn_schedule_a_ride_text)
        compose.waitForIdle()
        val sheetWindow = sheet.requireDialog().window!!
        val sheetShot = drawn(sheetWindow.decorView, dimmedUnder(sheetWindow))
        contrastOn(sheetShot, compose.onNodeWithText(schedule, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow).let { assertTrue("$schedule $it", it >= 4.5) }
        compose.onNodeWithText(main.getString(R.string.btn_schedule_a_ride_text)).performClick()
        assertTrue(waitUntil { screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) == null })

        // the rider picks the first quoted fare and books
        waitUntil { screen.vehicleTypeAndFareAdapter.currentList.any { !it.placeHolder } }
        val fare = screen.vehicleTypeAndFareAdapter.currentList.first { !it.placeHolder }.fareList.first()
        val row = screen.binding.rvVehiclesFares.withText(fare.pdtDesc.orEmpty())
        if (row != null) generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView && it.hasOnClickListeners() }.performClick()
        assertTrue(waitUntil { screen.binding.btnBookNow.isShown && screen.binding.btnBookNow.isEnabled })
        screen.binding.btnBookNow.performClick()
        assertTrue(waitUntil { backend.rides.bookings.isNotEmpty() })
        val booked = backend.rides.bookings.values.single()
        assertEquals("ADVANCE", booked.get("jobType").asString)

        // the confirmation's places read on the journey's body, at 4.5:1 or more on the drawn pixels
        // (AdvanceBookingConfirmedDialog's content is a Compose Dialog: a window of its own, the latest dialog shown)
        fun confirmed() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window
        val place = main.getString(R.string.test_id_lbl_pickup)
        assertTrue(waitUntil { (confirmed()?.decorView?.height ?: 0) > 0 && compose.onAllNodesWithTag(place, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() })
        val dialogWindow = confirmed()!!
        val shot = drawn(dialogWindow.decorView, dimmedUnder(dialogWindow))
        listOf(place, main.getString(R.string.test_id_lbl_intermediate_destination)).forEach { tag ->
            compose.onNodeWithTag(tag, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow.let { r ->
                contrastOn(shot, r).let { assertTrue("$tag $it", it >= 4.5) }
            }
        }

        // "VIEW MORE DETAILS" opens the trip's details: the trip number's band and the heading and booking time on the
        // picture above the card read at 4.5:1 or more, and the hotline's call icon shows on its disc at 3:1 or more
        compose.onNodeWithText(main.getString(R.string.button_view_more_details).uppercase()).performClick()
        assertTrue(waitUntil { main.currentDestinationId == com.obsatix.comfort.R.id.ngpAdvanceTripDetailsFragment })
        val tripNo = backend.rides.bookings.keys.single()
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(tripNo, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() })
        compose.waitForIdle()
        val details = drawn(main.window.decorView)
        fun SemanticsNode.box() = Rect(positionInWindow, size.toSize())
        listOf(main.getString(R.string.trip_details_label_trip_no), tripNo, main.getString(R.string.advance_trip_detail_booking_details),
            main.getString(R.string.advance_trip_detail_advance_booking_time_label, "")).forEach { text ->
            contrastOn(details, compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().first().box())
                .let { assertTrue("$text $it", it >= 4.5) }
        }
        compose.onAllNodesWithContentDescription(main.getString(R.string.advance_trip_detail_hotline_available), useUnmergedTree = true)
            .fetchSemanticsNodes().last().box().let { contrastOn(details, it.inflate(it.width / 4)) }.let { assertTrue("hotline call $it", it >= 3.0) }
        // the fare card's "terms apply" link reads on the page's grey under the card at 4.5:1 or more
        val terms = main.getString(R.string.advance_trip_detail_terms_apply)
        compose.onNodeWithText(terms, useUnmergedTree = true).performScrollTo()
        compose.waitForIdle()
        contrastOn(drawn(main.window.decorView), compose.onNodeWithText(terms, useUnmergedTree = true).fetchSemanticsNode().box())
            .let { assertTrue("$terms $it", it >= 4.5) }
    }
}
