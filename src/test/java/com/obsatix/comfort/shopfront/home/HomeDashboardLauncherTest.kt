package com.obsatix.comfort.shopfront.home

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromPickUpDropOff
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.ralrivio.core.base.DeepLink
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.R as CarRideR
import com.ralrivio.ngp.car_ride_ui.booking.AdvanceBookingAutoOpenDelegate
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingBottomDialogFragment
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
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
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Job 15: the home dashboard. The local backend holds the rider's pending ride (ION Orchard to Marina Bay Sands) and a
 * saved place; signed in, the home shows the ride's active-booking bar, its destination among the suggested (recent)
 * destinations, and the saved place in its saved tab.
 * Jobs 17 and 19: the rider holds no card and the go-cashless nudge is on: the home asks to go cashless (Later closes
 * it); the home's tiles that open a prompt panel (the CMS's, by key) and the advance-booking intro: their Continue
 * acts from the home, through pick-up/drop-off to the booking screen's advance-booking picker. (The verify-e-mail and
 * set-PIN nudges: SetSecurityPinLauncherTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: the advance-booking picker's Cancel shows
class HomeDashboardLauncherTest {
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
    fun theHomeShowsTheRidersBookingSuggestionAndSavedPlace() {
        backend.rides.bookings["B-HOME-15"] = JsonObject().apply {
            addProperty("jobType", "IMMEDIATE")
            addProperty("pickupAddrRef", "NGP-ION"); addProperty("pickupAddrStr", "ION Orchard")
            addProperty("pickupAddrLat", 1.3040); addProperty("pickupAddrLng", 103.8318)
            addProperty("destAddrRef", "NGP-MBS"); addProperty("destAddrStr", "Marina Bay Sands")
            addProperty("destAddrLat", 1.2834); addProperty("destAddrLng", 103.8607)
        }
        backend.favouriteRoutes.favourites[1] = JsonObject().apply {
            addProperty("id", 1); addProperty("dispName", "Climbing gym"); addProperty("name", "Climbing gym")
            addProperty("address", "5 Raffles Place, Singapore 048618"); addProperty("addrRef", "NGP-RAFFLES")
            addProperty("order", 1); addProperty("favType", "OTHER"); add("childPoints", JsonArray())
        }
        // three small tiles side by side under the rides tile (the home's grid is four wide, two high)
        listOf("Old offer" to appLink("prompt-panel=offer-2024"), "Weekend deals" to appLink("prompt-panel=weekend-deals"),
            "Book ahead" to DeepLink.DEEPLINK + "pudo?action=" + DeepLink.ACTION_ADVANCE_BOOKING).forEachIndexed { i, (title, link) ->
            addHomeTile(backend, title, link)
            backend.state.cmsEntries.last().run { addProperty("index", 2 + i); addProperty("width", 1) }
        }
        promptPanel("weekend-deals", "20% off rides this weekend", forceOverrideLink = appLink(DeepLink.ACTION_PROMO_CODES))
        promptPanel("aj-7days-welcome", "Book your ride up to 7 days ahead")
        // the go-cashless nudge is on, and the rider holds no card
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("cashless_payment_dialog_enabled" to true)); activate() }
        backend.payments.methods += PaymentRoutes.Method(3, "Credit card", "Visa, Mastercard")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = signInFromLauncher(compose, backend, mobile = "96667777")
        val cashless = app.getString(R.string.cashless_payment_title)
        assertTrue("the go-cashless nudge", shows(cashless))
        compose.onNodeWithText(app.getString(R.string.cashless_payment_later_button)).performClick()
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(cashless).fetchSemanticsNodes().isEmpty() })

        assertTrue("the active booking", waitUntil { compose.onNodeWithText(app.getString(R.string.active_booking_snack_bar_pending)).assertExists(); true })
        assertTrue("the suggested destination", waitUntil { compose.onNodeWithText("Marina Bay Sands", substring = true).assertExists(); true })
        compose.onNodeWithText(app.getString(R.string.shopfront_tab_view_saved)).performClick()
        assertTrue("the saved place", waitUntil { compose.onNodeWithText("Climbing gym", substring = true).assertExists(); true })

        // Jobs 17 and 19: a tile's prompt panel the CMS no longer holds closes by itself; a held one's Continue follows
        // the panel's link (promo codes); the advance-booking tile's intro Continue opens pick-up/drop-off with the
        // advance-booking picker asked for
        val home = main.navHost().childFragmentManager.primaryNavigationFragment!!
        var panelsClosed = 0
        home.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) { if (f is PromptPanelBottomSheet) panelsClosed++ }
        }, false)
        tapTile("Old offer")
        assertTrue("the empty panel closes", waitUntil { compose.mainClock.advanceTimeByFrame(); panelsClosed == 1 })
        tapTileUntilShown("Weekend deals", "20% off rides this weekend")
        compose.onNodeWithText("Continue").performClick()
        assertTrue("the panel's link", waitUntil { main.currentDestinationId == R.id.ngpPromoCodesFragment })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { main.currentDestinationId == R.id.shopfrontFragment })
        tapTileUntilShown("Book ahead", "Book your ride up to 7 days ahead")
        compose.onNodeWithText("Continue").performClick()
        assertTrue("pick-up/drop-off", waitUntil { main.navHost().childFragmentManager.primaryNavigationFragment is PickupDropOffFragment })
        assertTrue(GlobalContext.get().get<AdvanceBookingAutoOpenDelegate>().shouldAutoOpen())
        // the rider picks the addresses; the booking screen opens the advance-booking picker, and takes the time picked
        val screen = openBookingFromPickUpDropOff(main, NgpAddress(name = "Bugis Junction", addrRef = "NGP-BUGIS", addrLat = 1.2993, addrLng = 103.8555),
            NgpAddress(name = "Jewel Changi", addrRef = "NGP-JEWEL", addrLat = 1.3602, addrLng = 103.9897))
        // at once: within 60 frames, not when the ride-protection tooltip the screen composes closes itself (300 frames)
        var frames = 0
        waitUntil { ++frames == 60 || screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING)?.isVisible == true }
        val picker = screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) as? AdvanceBookingBottomDialogFragment
        assertTrue("the advance-booking picker", picker?.isVisible == true)
        picker!!.viewModel.updateSelectedDate(LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        picker.viewModel.updateSelectedTime(9, 45)
        compose.onNodeWithText(app.getString(CarRideR.string.btn_schedule_a_ride_text)).performClick()
        assertTrue("the picked time", waitUntil { screen.binding.btnEditAdvanceBooking.isShown })
        assertEquals(app.getString(CarRideR.string.booking_schedule_a_ride_text), screen.binding.btnBookNow.text.toString())
        assertTrue(screen.binding.btnEditAdvanceBooking.text.toString(), screen.binding.btnEditAdvanceBooking.text.endsWith(":45"))
        // the picker reopened and cancelled, "Book now" books the metered fare at once on the vehicle type the tariff quotes it
        assertTrue("the picker gone", waitUntil { screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) == null })
        screen.binding.btnEditAdvanceBooking.performClick()
        assertTrue("the picker again", waitUntil { screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING)?.isVisible == true })
        val cancel = compose.onNodeWithText(app.getString(CarRideR.string.common_button_cancel))
        assertTrue(waitUntil { runCatching { cancel.assertIsDisplayed() }.isSuccess })
        cancel.performClick()
        assertTrue("the picker cancelled", waitUntil { screen.childFragmentManager.findFragmentByTag(BookingFragment.TAG_ADVANCE_BOOKING) == null })
        val bookNow = app.getString(CarRideR.string.booking_btn_book_now)
        assertTrue("Book now", waitUntil { screen.binding.btnBookNow.text.toString() == bookNow && screen.viewModel.currentBookingPayload.productId == "STD001" && screen.binding.btnBookNow.isShown && screen.binding.btnBookNow.isEnabled })
        val held = backend.rides.bookings.size
        screen.binding.btnBookNow.performClick()
        assertTrue("the booking", waitUntil { backend.rides.bookings.size > held })
        val booked = backend.rides.bookings.values.last()
        assertEquals("IMMEDIATE", booked.get("jobType").asString)
        assertEquals("STD001", booked.get("pdtId").asString)
        assertEquals(3, booked.get("vehTypeId").asInt)
    }

    /** Taps the home's tile titled [title], scrolled into view (the home's list composes only what it shows). */
    private fun tapTile(title: String) {
        waitUntil {
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(title)) }
            }
            compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(title).performClick()
    }

    /** Taps the tile [title] until [text] shows (the home takes one tile tap in 1.5 s: a quicker one is dropped). */
    private fun tapTileUntilShown(title: String, text: String) = assertTrue(text, waitUntil {
        tapTile(title)
        waitUntil(10_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    })

    private fun shows(text: String) = waitUntil {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The CMS holds the prompt panel [key] titled [title], with [forceOverrideLink] for its Continue if given. */
    private fun promptPanel(key: String, title: String, forceOverrideLink: String? = null) {
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "promptPanel"); addProperty("id", key); addProperty("key", key)
            addProperty("title", title); addProperty("description", "")
            forceOverrideLink?.let { addProperty("forceOverrideLink", it) }
            addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
        }
    }
}
