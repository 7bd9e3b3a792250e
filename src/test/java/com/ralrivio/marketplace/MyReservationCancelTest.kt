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
import com.ralrivio.marketplace.ui.home.CommonMessageBottomSheet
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
 * Job: see and cancel a reservation. From the marketplace home's "my orders" menu item the reservations tab lists the
 * user's table bookings from the local backend; a tap on one opens its details (fetched by its id), and "cancel",
 * once confirmed, cancels the booking at the restaurant and goes back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class MyReservationCancelTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aReservationOfMyOrdersIsCancelledFromItsDetails() {
        val booking = ReservationRoutes.Booking(1, "r-7", System.currentTimeMillis() / 1000 + 86_400, 2, 1, "ann@example.com",
            "NEW", "C-r-7-1", "Ann", "Tan", "91234567", "65")
        backend.reservations.bookings += booking
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("MyReservationCancelTest", "crash", e) }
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
        val row = views(screen()).filterIsInstance<TextView>().first { it.text.toString() == "Marina Bay Bistro" }.parent as View
        row.findViewById<View>(R.id.overlay).performClick()

        waitFor { host.childFragmentManager.primaryNavigationFragment is ReservationDetailsFragment && "CONFIRMED" in texts(screen()) }
        assertEquals(true, "Marina Bay Bistro" in texts(screen()))
        screen()!!.findViewById<View>(R.id.btnCancel).performClick()
        val details = host.childFragmentManager.primaryNavigationFragment!!
        waitFor { details.childFragmentManager.fragments.any { it is CommonMessageBottomSheet } }
        details.childFragmentManager.fragments.filterIsInstance<CommonMessageBottomSheet>().single()
            .requireView().findViewById<View>(R.id.btn_positive).performClick()

        waitFor { host.childFragmentManager.primaryNavigationFragment is MyOrdersFragment }
        assertEquals("CANCELLED", booking.status)
        assertEquals(R.id.myOrdersFragment, host.navController.currentDestination?.id)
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
