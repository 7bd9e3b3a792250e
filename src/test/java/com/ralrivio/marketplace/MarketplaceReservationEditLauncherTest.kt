/*
 * Drives the change of an existing table booking through the app's real screens, against a local
 * stub backend, under Robolectric at a phone-sized screen. The test seeds one booking for tomorrow
 * evening and opens the marketplace from the home. It then walks my orders, the reservations tab,
 * the booking's details, edit, a new day from the calendar sheet, a new time and party size, and
 * the contact step's confirm. Along the way it checks what is drawn, including the status badge's
 * contrast. It ends on the booking object the backend holds. Each step waits on the screen the
 * previous step produced, so the order of steps can't change.
 */
package com.ralrivio.marketplace

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.material.tabs.TabLayout
import com.obsatix.comfort.contrastOn
import com.obsatix.comfort.drawn
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.ui.home.myorders.MyOrdersFragment
import com.ralrivio.marketplace.ui.home.myorders.detail.ReservationDetailsFragment
import com.ralrivio.marketplace.ui.home.reservations.BookTableFragment
import com.ralrivio.marketplace.ui.home.reservations.ContactDetailFragment
import com.ralrivio.marketplace.ui.home.reservations.ReservationDatePickerBottomSheet
import java.time.LocalDate
import java.time.ZoneId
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
import stubs.backend.BackendServer
import stubs.backend.ReservationRoutes

/**
 * Job 90, change a reservation: from the home's food tile, "my orders", its reservations tab, the booking's details;
 * "edit" opens the table booking on the restaurant's days and time slots from the backend; another day from the
 * calendar sheet, another time and party size, the contact step's "confirm", and the booking is changed at the
 * restaurant; the flow closes back to the details, which show the new time. The details' status word reads on its badge.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MarketplaceReservationEditLauncherTest {
    /**
     * An empty rule sets no content of its own; it is handed to marketplaceFromHome, which brings
     * up the screens.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the test instance is built, before any screen opens. JUnit builds a new instance
     * per test, so each test gets a fresh backend and bookings list.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // Clears the global Koin context, so the next test's app start can register its modules
        // again instead of finding one already running.
        stopKoin()
        // Drops any handler installed during the run so it can't catch a later test's failures.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Shown, sized and inside the window's height. */
    private fun View.onScreen() = isShown && width > 0 && height > 0 && Rect().let { getGlobalVisibleRect(it) && it.bottom <= rootView.height }

    /** A touch at the view's centre, through its window. */
    private fun View.touch() {
        // Window coordinates match what rootView.dispatchTouchEvent expects. Down and up share one
        // timestamp, so the pair reads as a tap, not a long press.
        val at = IntArray(2).also { getLocationInWindow(it) }; val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(t, t, it, at[0] + width / 2f, at[1] + height / 2f, 0).run { rootView.dispatchTouchEvent(this); recycle() }
        }
    }

    @Test
    fun aReservationIsMovedToAnotherDay() {
        val zone = ZoneId.of("Asia/Singapore")
        val tomorrow = LocalDate.now(zone).plusDays(1)
        // The booking is at 19:00 Singapore time tomorrow, which the details below must show as
        // "07:00 PM".
        val booking = ReservationRoutes.Booking(1, "r-7", tomorrow.atTime(19, 0).atZone(zone).toEpochSecond(), 2, 0,
            "mei@mail.example", "NEW", "C-r-7-1", "Mei", "Lim", "93456790", "65")
        // Seeded before the app launches, so the reservations tab's first fetch already finds it.
        backend.reservations.bookings += booking
        val host = marketplaceFromHome(compose, backend, mobile = "93456790")
        // Re-read on every call, since navigation replaces the primary fragment and a held
        // reference would go stale.
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screen() = shown()?.view

        // Runs the menu item's action directly, without opening the toolbar's overflow.
        screen()!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_my_orders, 0)
        assertTrue(waitUntil { shown() is MyOrdersFragment && screen() != null })
        // Tab 1 is the reservations tab; it is touched through real dispatch rather than selected
        // in code.
        screen()!!.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.touch()
        assertTrue(waitUntil { "Marina Bay Bistro" in texts(screen()) })
        above(screen(), "Marina Bay Bistro", R.id.overlay).touch()
        assertTrue(waitUntil { shown() is ReservationDetailsFragment && "CONFIRMED" in texts(screen()) })
        // the reservation's restaurant, status and time on the screen
        assertTrue(waitUntil { views(screen()!!.findViewById(R.id.viewOrderItem)).filterIsInstance<TextView>().filter { it.onScreen() }
            .map { it.text.toString() }.containsAll(listOf("Marina Bay Bistro", "CONFIRMED")) })
        // the status word reads on its badge (within the badge's rounded corners)
        val status = screen()!!.findViewById<View>(R.id.viewOrderItem).findViewById<TextView>(R.id.tvStatus)
        val at = IntArray(2).also { status.getLocationInWindow(it) }; val corner = status.resources.getDimension(R.dimen.mp_4dp)
        // The badge is measured inset by the corner radius on the left and right, so the rounded
        // corners' outside pixels don't count. For example, at x=100, width 80 and a 4px corner,
        // it spans 104 to 176. 4.5:1 is the usual minimum for body text.
        contrastOn(drawn(status.rootView), Bounds(at[0] + corner, at[1].toFloat(), at[0] + status.width - corner, (at[1] + status.height).toFloat()))
            .let { assertTrue("status word at $it:1", it >= 4.5) }
        assertTrue(screen()!!.findViewById<TextView>(R.id.tvTitle).let { "07:00 PM" in it.text && it.onScreen() })
        assertEquals(shown()!!.getString(R.string.reservation_details_btn_cancel), screen()!!.findViewById<TextView>(R.id.btnCancel).text.toString())

        screen()!!.findViewById<View>(R.id.btnEdit).performClick()
        fun row(id: Int) = texts(screen()!!.findViewById(id))
        // A listed "6:30 PM" slot shows the backend's slots have loaded into the booking screen.
        assertTrue(waitUntil { shown() is BookTableFragment && "6:30 PM" in row(R.id.time_indicator_recycler_view) })
        fun tap(id: Int, text: String) =
            (views(screen()!!.findViewById(id)).filterIsInstance<TextView>().first { it.text.toString() == text }.parent as View).performClick()
        val day = tomorrow.plusDays(1)
        screen()!!.findViewById<View>(R.id.more_button).performClick()
        assertTrue(waitUntil { host.childFragmentManager.fragments.any { it is ReservationDatePickerBottomSheet && it.view != null } })
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ReservationDatePickerBottomSheet>().single()
        // With the day in the next month, the first shown text with its number is taken to be the
        // current month's, so the second one is clicked.
        views(sheet.requireView()).filterIsInstance<TextView>()
            .filter { it.isShown && it.text.toString() == day.dayOfMonth.toString() }[if (day.month == LocalDate.now(zone).month) 0 else 1]
            .performClick()
        assertTrue(waitUntil { host.childFragmentManager.fragments.none { it is ReservationDatePickerBottomSheet } })
        // A fixed two-second pause, since the predicate never holds. It lets the new day's slots
        // replace the old list; otherwise the next check could pass on stale rows.
        waitUntil(2_000) { false } // the new day's slots
        // Confirm must be off here, so no time is chosen yet for the new day.
        assertTrue(waitUntil { "6:30 PM" in row(R.id.time_indicator_recycler_view) && !screen()!!.findViewById<View>(R.id.confirm_button).isEnabled })
        tap(R.id.time_indicator_recycler_view, "6:30 PM")
        // The parent is clicked because the text's row, not the text, takes the click.
        tap(R.id.no_of_adult_recycler_view, "4")
        assertTrue(waitUntil { screen()!!.findViewById<View>(R.id.confirm_button).isEnabled })
        screen()!!.findViewById<View>(R.id.confirm_button).performClick()

        // Confirm is expected on without typing, so the booking's contact details have carried
        // over.
        assertTrue(waitUntil { shown() is ContactDetailFragment && screen()!!.findViewById<View>(R.id.confirmButton).isEnabled })
        screen()!!.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(waitUntil { shown() is ReservationDetailsFragment && texts(screen()).any { "06:30 PM" in it } })
        assertEquals("EDITED", booking.status)
        // The backend changes the seeded object in place. The expected time is day-after-tomorrow
        // at 18:30 Singapore time, as epoch seconds.
        assertEquals(4 to day.atTime(18, 30).atZone(zone).toEpochSecond(), booking.adults to booking.dateTime)
    }
}
