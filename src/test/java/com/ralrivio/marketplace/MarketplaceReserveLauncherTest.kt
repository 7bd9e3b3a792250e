package com.ralrivio.marketplace

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragment
import com.ralrivio.marketplace.ui.home.reservations.BookTableFragment
import com.ralrivio.marketplace.ui.home.reservations.ContactDetailFragment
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
 * Job 89, reserve a table: from the home's food tile, the bistro (a restaurant the backend books tables at) offers
 * "reserve"; the booking screen lists the day's time slots from the backend, a time and a party of four are picked,
 * the contact step refuses a broken email and takes the right one, and "confirm" books the table at the restaurant
 * and closes the booking flow back to the bistro.
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, drawn as the device draws it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MarketplaceReserveLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aTableIsBookedAtTheBistro() {
        val host = marketplaceFromHome(compose, backend, mobile = "93456787", merchant = "Marina Bay Bistro")
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screen() = shown()?.view

        // The rider touches the bistro's card, then "Reserve", each drawn on the phone's screen.
        val card = above(screen(), "Marina Bay Bistro", R.id.merchant_image_container)
        assertTrue(waitUntil { onScreen(card) })
        touch(card)
        assertTrue(waitUntil { (shown() as? MerchantDetailFragment)?.marketplaceMerchant != null })
        val reserve = (shown() as MerchantDetailFragment).binding.layoutMerchantActions.reserveLayout
        assertTrue(waitUntil { reserve.isEnabled && onScreen(reserve) })
        touch(reserve)

        fun row(id: Int) = texts(screen()!!.findViewById(id))
        assertTrue(waitUntil { shown() is BookTableFragment && "8:00 PM" in row(R.id.time_indicator_recycler_view) })
        fun tap(id: Int, text: String) =
            (views(screen()!!.findViewById(id)).filterIsInstance<TextView>().first { it.text.toString() == text }.parent as View).performClick()
        tap(R.id.time_indicator_recycler_view, "8:00 PM")
        tap(R.id.no_of_adult_recycler_view, "4")
        assertTrue(waitUntil { screen()!!.findViewById<View>(R.id.confirm_button).isEnabled })
        assertEquals(shown()!!.getString(R.string.book_table_confirm_button), screen()!!.findViewById<TextView>(R.id.confirm_button).text.toString())
        screen()!!.findViewById<View>(R.id.confirm_button).performClick()

        assertTrue(waitUntil { shown() is ContactDetailFragment && screen() != null })
        val contact = shown() as ContactDetailFragment
        contact.binding.nameEditText.setText("Lim Mei Ling")
        contact.binding.phoneEditText.setText("93456787")
        contact.binding.emailEditText.setText("mei.lim@")
        waitUntil(2_000) { false }
        assertFalse(contact.binding.confirmButton.isEnabled)
        contact.binding.emailEditText.setText("mei.lim@mail.example")
        assertTrue(waitUntil { contact.binding.confirmButton.isEnabled })
        assertEquals(contact.getString(R.string.contact_detail_confirm_button), contact.binding.confirmButton.text.toString())
        contact.binding.confirmButton.performClick()

        // The flow closes back to the merchant once the restaurant has booked the table.
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.merchantDetailFragment && backend.reservations.bookings.isNotEmpty() })
        val booking = backend.reservations.bookings.single()
        assertEquals(listOf("r-7", "4", "mei.lim@mail.example"), listOf(booking.restaurantId, booking.adults.toString(), booking.email))
    }
}
