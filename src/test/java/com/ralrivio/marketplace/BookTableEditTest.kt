package com.ralrivio.marketplace

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.marketplace.ui.home.HomeFragment
import com.ralrivio.marketplace.ui.home.myorders.MyOrdersFragment
import com.ralrivio.marketplace.ui.home.myorders.detail.ReservationDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.ralrivio.marketplace.ui.home.reservations.BookTableFragment
import com.ralrivio.marketplace.ui.home.reservations.ContactDetailFragment
import com.ralrivio.marketplace.ui.home.reservations.ReservationDatePickerBottomSheet
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.ReservationRoutes
import java.util.concurrent.TimeUnit

/**
 * Job: book a table, as this version reaches it: a reservation's "edit" (my orders -> reservations -> details) opens
 * the table booking in edit mode with the restaurant's next days and the chosen day's time slots from the local
 * backend; another day from the calendar sheet, another time and party size, then the contact details (filled from the booking) and "confirm" change the
 * booking at the restaurant, and the flow closes back to the reservation's details, which show the new time.
 */
@RunWith(RobolectricTestRunner::class)
class BookTableEditTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aReservationIsChangedThroughTheTableBooking() {
        val zone = ZoneId.of("Asia/Singapore")
        val tomorrow = LocalDate.now(zone).plusDays(1)
        val booking = ReservationRoutes.Booking(1, "r-7", tomorrow.atTime(19, 0).atZone(zone).toEpochSecond(), 2, 0,
            "ann@example.com", "NEW", "C-r-7-1", "Ann", "Tan", "91234567", "65")
        backend.reservations.bookings += booking
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("BookTableEditTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(com.obsatix.comfort.R.id.actionGlobalMpHomeFragment)
        fun screen() = host.childFragmentManager.primaryNavigationFragment?.view
        waitFor { host.childFragmentManager.primaryNavigationFragment is HomeFragment && screen() != null }
        screen()!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_my_orders, 0)
        waitFor { host.childFragmentManager.primaryNavigationFragment is MyOrdersFragment && screen() != null }
        screen()!!.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor { "Marina Bay Bistro" in texts(screen()) }
        (views(screen()).filterIsInstance<TextView>().first { it.text.toString() == "Marina Bay Bistro" }.parent as View)
            .findViewById<View>(R.id.overlay).performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is ReservationDetailsFragment && "CONFIRMED" in texts(screen()) }

        screen()!!.findViewById<View>(R.id.btnEdit).performClick()
        fun row(id: Int) = texts(screen()!!.findViewById(id))
        waitFor { host.childFragmentManager.primaryNavigationFragment is BookTableFragment && "6:30 PM" in row(R.id.time_indicator_recycler_view) }
        assertEquals(listOf("6:00 PM", "6:30 PM", "7:00 PM", "7:30 PM", "8:00 PM"), row(R.id.time_indicator_recycler_view))
        fun tap(id: Int, text: String) =
            (views(screen()!!.findViewById(id)).filterIsInstance<TextView>().first { it.text.toString() == text }.parent as View).performClick()
        // another day, from the calendar sheet
        val day = tomorrow.plusDays(1)
        screen()!!.findViewById<View>(R.id.more_button).performClick()
        waitFor { host.childFragmentManager.fragments.any { it is ReservationDatePickerBottomSheet && it.view != null } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ReservationDatePickerBottomSheet>().single()
        views(sheet.requireView()).filterIsInstance<TextView>()
            .filter { it.isShown && it.text.toString() == day.dayOfMonth.toString() }[if (day.month == LocalDate.now(zone).month) 0 else 1]
            .performClick()
        waitFor { host.childFragmentManager.fragments.none { it is ReservationDatePickerBottomSheet } }
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } // the new day's slots
        waitFor { "6:30 PM" in row(R.id.time_indicator_recycler_view) && !screen()!!.findViewById<View>(R.id.confirm_button).isEnabled }
        tap(R.id.time_indicator_recycler_view, "6:30 PM")
        tap(R.id.no_of_adult_recycler_view, "4")
        waitFor { screen()!!.findViewById<View>(R.id.confirm_button).isEnabled }
        screen()!!.findViewById<View>(R.id.confirm_button).performClick()

        waitFor { host.childFragmentManager.primaryNavigationFragment is ContactDetailFragment && screen()!!.findViewById<View>(R.id.confirmButton).isEnabled }
        assertEquals("ann@example.com", screen()!!.findViewById<TextView>(R.id.emailEditText).text.toString())
        screen()!!.findViewById<View>(R.id.confirmButton).performClick()

        waitFor { host.childFragmentManager.primaryNavigationFragment is ReservationDetailsFragment && texts(screen()).any { "06:30 PM" in it } }
        assertEquals("EDITED", booking.status)
        assertEquals(4 to day.atTime(18, 30).atZone(zone).toEpochSecond(), booking.adults to booking.dateTime)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun views(view: View?): List<View> = when (view) {
        null -> emptyList()
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun texts(view: View?) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        check(condition()) { "timed out waiting" }
    }
}
