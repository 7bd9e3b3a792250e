package com.ralrivio.marketplace

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.material.tabs.TabLayout
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.ui.home.CommonMessageBottomSheet
import com.ralrivio.marketplace.ui.home.myorders.MyOrdersFragment
import com.ralrivio.marketplace.ui.home.myorders.OrderHistoryReportBottomSheetFragment
import com.ralrivio.marketplace.ui.home.myorders.detail.OrderDetailsFragment
import com.ralrivio.marketplace.ui.home.myorders.detail.ReservationDetailsFragment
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
import stubs.backend.ReservationRoutes

/**
 * Jobs 88 and 90, my orders: from the home's food tile, the marketplace home's "my orders" lists the signed-in user's
 * past orders the backend holds (not another user's); one opens its details (its items' subtotal), whose report button opens the report sheet with the backend's problem categories;
 * submit stays off until the problem is described, and the report reaches the backend (88). The reservations tab
 * lists the rider's table booking; its details' cancel, confirmed, cancels it at the restaurant (90).
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, drawn as the device draws it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MarketplaceOrdersLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Shown, sized and inside the window's height. */
    private fun View.onScreen() = isShown && width > 0 && height > 0 && Rect().let { getGlobalVisibleRect(it) && it.bottom <= rootView.height }

    /** A touch at the view's centre, through its window. */
    private fun View.touch() {
        val at = IntArray(2).also { getLocationInWindow(it) }; val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(t, t, it, at[0] + width / 2f, at[1] + height / 2f, 0).run { rootView.dispatchTouchEvent(this); recycle() }
        }
    }

    @Test
    fun aProblemWithAPastOrderIsReportedAndAReservationCancelled() {
        val booking = ReservationRoutes.Booking(1, "r-7", System.currentTimeMillis() / 1000 + 86_400, 2, 1, "mei@mail.example",
            "NEW", "C-r-7-1", "Mei", "Lim", "93456784", "65")
        backend.reservations.bookings += booking
        val host = marketplaceFromHome(compose, backend, mobile = "93456784")
        backend.marketplace.addOrder(backend.state.accountByMobile(65, "93456784")!!.userId, "m-100", "COMPLETED", System.currentTimeMillis() - 86_400_000, 9.6,
            com.google.gson.JsonParser.parseString("""[{"id": 1, "productName": "Char Siew Rice", "quantity": 2, "currentPrice": 4.8, "total": 9.6}]""").asJsonArray)
        backend.marketplace.addOrder("another-user", "m-101", "COMPLETED", System.currentTimeMillis() - 3_600_000, 14.2)
        fun screen() = host.childFragmentManager.primaryNavigationFragment?.view

        screen()!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_my_orders, 0)
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is MyOrdersFragment && "Harbour Noodle House" in texts(screen()) })
        assertFalse("Orchard Curry Leaf" in texts(screen()))
        assertTrue(screen()!!.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.onScreen())
        above(screen(), "Harbour Noodle House", R.id.overlay).touch()
        // The order's details, once loaded (the report button needs them).
        fun details() = host.childFragmentManager.primaryNavigationFragment as? OrderDetailsFragment
        assertTrue(waitUntil { details()?.let { it.view != null && runCatching { it.orderDetails }.isSuccess } == true })
        // The details are on the screen, not only the buttons above them.
        assertTrue(waitUntil { listOf(R.id.tvPaidAmount, R.id.viewOrderItem).all { screen()!!.findViewById<View>(it).getGlobalVisibleRect(Rect()) } })
        // the amount paid, the items and the order's number, on the screen
        assertTrue(waitUntil { screen()!!.findViewById<TextView>(R.id.tvPaidAmount).let { it.text.isNotEmpty() && it.onScreen() } })
        assertTrue(views(screen()!!.findViewById(R.id.viewOrderItem)).filterIsInstance<TextView>().filter { it.onScreen() }
            .map { it.text.toString() }.let { "Harbour Noodle House" in it && it.any { t -> t.startsWith("Order #") } })
        assertTrue(waitUntil { views(screen()!!.findViewById(R.id.rvOrders)).any { it is TextView && it.text.toString() == "Char Siew Rice" && it.onScreen() } })
        // the subtotal the items came to
        assertEquals(details()!!.getString(R.string.price_format, 9.6), details()!!.binding.subtotalText.text.toString())
        screen()!!.findViewById<View>(R.id.btnReportError).performClick()

        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<OrderHistoryReportBottomSheetFragment>().firstOrNull()?.dialog?.window?.decorView
        assertTrue(waitUntil { sheet()?.findViewById<View>(R.id.edtvCategory) != null })
        sheet()!!.findViewById<View>(R.id.edtvCategory).performClick()
        assertTrue(waitUntil { "Something else" in texts(sheet()) })
        (views(sheet()).filterIsInstance<TextView>().first { it.text.toString() == "Something else" }.parent as View).performClick()
        // No description yet: the report can't be sent.
        assertFalse(sheet()!!.findViewById<View>(R.id.btnSubmitReport).isEnabled)
        sheet()!!.findViewById<EditText>(R.id.edTvSubject).setText("The iced tea was missing from the bag")
        assertTrue(waitUntil { sheet()!!.findViewById<View>(R.id.btnSubmitReport).isEnabled })
        sheet()!!.findViewById<View>(R.id.btnSubmitReport).performClick()
        assertTrue(waitUntil { backend.marketplaceExplore.tickets.isNotEmpty() })
        val ticket = backend.marketplaceExplore.tickets.single().getAsJsonObject("ticket")
        assertEquals("Something else", ticket.get("subject").asString)
        assertEquals("The iced tea was missing from the bag", ticket.getAsJsonObject("comment").get("body").asString)

        // Back to my orders, its reservations tab.
        assertTrue(waitUntil {
            if (host.navController.currentDestination?.id != R.id.myOrdersFragment) host.requireActivity().onBackPressedDispatcher.onBackPressed()
            host.childFragmentManager.primaryNavigationFragment is MyOrdersFragment && screen() != null
        })
        screen()!!.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.touch()
        assertTrue(waitUntil { "Marina Bay Bistro" in texts(screen()) })
        above(screen(), "Marina Bay Bistro", R.id.overlay).touch()
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is ReservationDetailsFragment && "CONFIRMED" in texts(screen()) })
        // the reservation's content (its restaurant and status) on the screen
        assertTrue(waitUntil { views(screen()!!.findViewById(R.id.viewOrderItem)).filterIsInstance<TextView>().filter { it.onScreen() }.map { it.text.toString() }.containsAll(listOf("Marina Bay Bistro", "CONFIRMED")) })
        screen()!!.findViewById<View>(R.id.btnCancel).performClick()
        val details = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(waitUntil { details.childFragmentManager.fragments.any { it is CommonMessageBottomSheet } })
        details.childFragmentManager.fragments.filterIsInstance<CommonMessageBottomSheet>().single()
            .requireView().findViewById<View>(R.id.btn_positive).performClick()
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is MyOrdersFragment })
        assertEquals("CANCELLED", booking.status)
    }
}
