/*
 * Drives the app end to end under Robolectric against an in-process backend. It seeds a payment
 * method and two cards on the server, signs in, and opens the booking screen from a home tile. It
 * then visits the payment picker twice: the first visit leaves by back and checks that the
 * booking's payment value is unchanged, and the second picks the card ending 7712, which must
 * reach the booking view model and then the booked ride. Each step waits on the destination or
 * text that the step before it produced, so the steps must run in this order.
 */
package com.ralrivio.payment.ui.choose

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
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
import stubs.backend.PaymentRoutes

/**
 * Job 77 from the launcher: signed in, the home's pick-up/drop-off tile leads to the booking screen; its payment chip
 * opens manage payment in select mode, which lists the rider's cards at the local backend. Left once without a pick
 * (back), the booking keeps its payment and nothing crashes; opened again, the second card picked returns to the booking
 * and Book now books the ride on it at the backend.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ChoosePaymentLauncherTest {
    /**
     * An empty rule launches nothing; it only finds Compose content in whatever activity
     * signInFromLauncher brings up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 lets the server take a free port, and starting it here gives each test method its own
     * running server.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // Stops the server, ends the Koin container so the next test can start its own, and clears
        // any default uncaught-exception handler set during the run so it does not reach later
        // tests.
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * assertExists throws when no node's text contains the given text, and runCatching turns that
     * into false, so this can be polled inside waitUntil.
     */
    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess

    @Test
    fun theBookingsPaymentChipPicksAServerCard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Gives the device an ANDROID_ID, so code that reads it gets a value instead of an unset
        // one.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5c19e0a7b3d24f86")
        // activate makes the test value of secure_mode_enabled the one the app reads in this run.
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true)); activate() }
        backend.payments.methods += PaymentRoutes.Method(3, "Add a credit card", "Visa and Mastercard")
        backend.payments.cards["CARD-7711"] = PaymentRoutes.Card("CARD-7711", "4000 00XX XXXX 7711", 3, 2032, "Lim Mei Ling", "VISA", "001", "Credit Card")
        // Only this second card is picked later, so a booking made on it shows that the pick was
        // carried through rather than a first or default card.
        backend.payments.cards["CARD-7712"] = PaymentRoutes.Card("CARD-7712", "4000 00XX XXXX 7712", 4, 2033, "Lim Mei Ling", "VISA", "001", "Credit Card")
        addHomeTile(backend, "Book a taxi", "pudo")
        val main = signInFromLauncher(compose, backend, mobile = "98127734")
        val booking = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "Tampines Mall", addrRef = "TAMP-M", addrLat = 1.3526, addrLng = 103.9447),
            NgpAddress(name = "Changi Airport T3", addrRef = "CHANGI-T3", addrLat = 1.3554, addrLng = 103.9866))
        // The booking's payment before the picker opens; it is compared after the picker is left
        // without a pick.
        val before = booking.viewModel.paymentDomain.value
        val host = main.navHost()
        // The personal profile label from the booking module's resources; the payment row is found
        // by this text.
        val chip = app.getString(com.ralrivio.ngp.car_ride_ui.R.string.choose_profile_personal)

        // Opened and left without a pick: the booking keeps its payment.
        assertTrue(waitUntil { shown(chip) })
        // the payment row shows the profile label and the payment whole on the screen; a touch on them opens the picker
        val row = compose.onNodeWithText(chip).fetchSemanticsNode()
        // The merged row node carries all of its texts, and exactly two are expected: the profile
        // label and the payment.
        val texts = row.config[androidx.compose.ui.semantics.SemanticsProperties.Text].map { it.text }
        assertEquals(2, texts.size)
        // Each text needs an unmerged node whose bounds are non-empty and lie within the window's
        // height, and whose first line is not ellipsized; GetTextLayoutResult fills the list with
        // that node's layout.
        texts.forEach { t -> assertTrue(t, compose.onAllNodesWithText(t, useUnmergedTree = true).fetchSemanticsNodes().any { n ->
            n.boundsInWindow.run { width > 0 && height > 0 && top >= 0 && bottom <= main.window.decorView.height } &&
                mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { n.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!(it) }.none { it.isLineEllipsized(0) } }) }
        // A down and up pair at the row's centre is sent to the decor view, so the click travels
        // through the view hierarchy as a finger's would, not through a semantics action.
        val t0 = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            android.view.MotionEvent.obtain(t0, t0, it, row.boundsInWindow.center.x, row.boundsInWindow.center.y, 0).run { main.window.decorView.dispatchTouchEvent(this); recycle() } }
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("7712") })
        // Leaves the picker without choosing any card.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is BookingFragment })
        // The condition is never true, so this always waits the full 2000 ms, giving any late
        // payment update time to land before the comparison.
        waitUntil(2_000) { false }
        // The fragment is read again from the nav host rather than reused from before the picker
        // was opened.
        assertEquals(before, (host.childFragmentManager.primaryNavigationFragment as BookingFragment).viewModel.paymentDomain.value)

        // Opened again, the second card is picked, returns to the booking and is the one booked.
        assertTrue(waitUntil { shown(chip) })
        // This time the row is clicked through its semantics action instead of raw touches.
        compose.onNodeWithText(chip).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("7712") })
        compose.onNodeWithText("7712", substring = true).performClick()
        // Polls until the booking's view model holds a credit card with reference CARD-7712; the
        // as? casts keep the check false while another screen or payment type is current.
        assertTrue(waitUntil {
            val card = ((host.childFragmentManager.primaryNavigationFragment as? BookingFragment)?.viewModel?.paymentDomain?.value as? CreditCardDomain)
            card?.cardRegRef == "CARD-7712"
        })
        val screen = host.childFragmentManager.primaryNavigationFragment as BookingFragment
        // Book now is clicked only once it is both visible and enabled.
        assertTrue(waitUntil { screen.binding.btnBookNow.isShown && screen.binding.btnBookNow.isEnabled })
        screen.binding.btnBookNow.performClick()
        assertTrue(waitUntil { backend.rides.bookings.isNotEmpty() })
        // single fails if there is not exactly one booking; the cardRegRef in that booking's body
        // must be the picked card.
        assertEquals("CARD-7712", backend.rides.bookings.values.single().get("cardRegRef").asString)
    }
}
