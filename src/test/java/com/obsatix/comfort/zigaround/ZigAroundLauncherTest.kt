package com.obsatix.comfort.zigaround

import android.util.Log
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.addServiceTile
import com.obsatix.comfort.signInFromLauncher
import com.ralrivio.core.base.DeepLink
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Job 110: book a zig-around bus ride. Signed in from the launcher, the home's zig-around tile (a CMS link with the
 * `zig_around` action) opens the zig-around host; the rider picks a route of the local backend, the pick-up and drop-off stops, a shift; on the
 * ticket summary a code the backend refuses shows Try again, which clears it, and a good code is applied; the rider pays with the default card,
 * the booking is made at the backend with the discounted fare and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: the landing's rows all show without scrolling
class ZigAroundLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** Taps the first node showing [text] that is on screen (a hidden bottom sheet holds texts too). */
    private fun tap(text: String, substring: Boolean = false) {
        val nodes = compose.onAllNodes(hasText(text, substring))
        fun shown() = nodes.fetchSemanticsNodes().indices.firstOrNull { runCatching { nodes[it].assertIsDisplayed() }.isSuccess }
        waitFor { shown() != null }
        nodes[shown() ?: 0].performClick()
    }

    @Test
    fun booksARideFromTheTileToTheSuccessScreen() {
        addServiceTile(backend, "Zig around", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "zig_around")
        val crashes = mutableListOf<Throwable>()
        val activity = signInFromLauncher(compose, backend, mobile = "93456783")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ZigAroundLauncherTest", "crash", e) }
        // The rider's default card, as the payment screens keep it (Room refuses the main thread).
        thread {
            GlobalContext.get().get<ComfortDb>().creditCardDao()
                .saveCreditCard(CreditCardDomain(cardRegRef = "CC-7", maskedCardNo = "4242", deefault = true).toEntity())
        }.join()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        tap("Zig around") // once the home has drawn the feed's tile
        waitFor { host.navController.currentDestination?.id == R.id.zigAroundFragment }
        assertEquals(R.id.zigAroundFragment, host.navController.currentDestination?.id)

        tap("Downtown Loop")
        tap("Pick-up")
        tap("Marina Bay")
        tap("Drop-off")
        tap("Chinatown")
        tap("Shift")
        // A row of the shift sheet, once the search has filled it.
        waitFor { compose.onAllNodes(hasText("T17:30", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("T17:30", substring = true))[0].performClick()
        tap("Apply")
        tap("Continue")
        // The ticket summary of the backend's quote: 2.50 a seat plus 9% GST, paid with the default card.
        waitFor { compose.onAllNodes(hasText("$2.73")).fetchSemanticsNodes().isNotEmpty() }
        // A code the backend does not hold is refused; Try again clears it and brings Apply back.
        compose.onNode(hasSetTextAction()).performTextInput("ZIGRIDE99")
        tap("Apply")
        tap("Try again")
        compose.onNode(hasSetTextAction()).performTextInput("zigride20")
        tap("Apply")
        // 20% off the 2.50 before tax: 2.00 plus 9% GST.
        waitFor { compose.onAllNodes(hasText("$2.18")).fetchSemanticsNodes().isNotEmpty() }
        tap("Confirm and pay")
        waitFor { backend.features.zigBookings.isNotEmpty() }
        val booking = backend.features.zigBookings.values.single()
        assertEquals("CC-7", booking.get("CardRegRef").asString)
        assertEquals(2.18, booking.getAsJsonObject("PaymentInfo").get("Amount").asDouble, 0.001)
        assertEquals("ZIGRIDE20", booking.getAsJsonObject("PaymentInfo").getAsJsonObject("Coupon").get("Code").asString)
        waitFor { compose.onAllNodes(hasText("Booking success title")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Booking success title").assertIsDisplayed()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
