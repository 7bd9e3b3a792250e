package com.obsatix.comfort.ondemand

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.tapHostTile
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import com.ralrivio.core.base.DeepLink

/**
 * Job: an on-demand booking's detail. From the app's start, the home tile opens the on-demand web app; its
 * booking-detail link opens the booking's detail from the local backend. The pick-up is in 10 minutes, so
 * cancelling it is late (no refund): its Cancel Booking asks with the late cancellation's title.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class OnDemandBookingDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitForText(text: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()) {
            compose.mainClock.advanceTimeByFrame()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun theBookingDetailLinkShowsTheBookingAndALateCancellationIsAskedAsLate() {
        val ref = backend.features.addOnDemandBooking("Marina Bay", "Chinatown", LocalDateTime.now().plusMinutes(10), 2, 5.0)
            .get("ReferenceId").asString
        val webView = tapHostTile(compose, backend, "Bus on demand", "${DeepLink.DEEPLINK}?action=on_demand", R.id.onDemandFragment)

        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link("exampleapp://on-demand/bookingDetail?id=$ref")))
        waitForText(ref)
        compose.onNodeWithText("Marina Bay").assertExists()
        compose.onNodeWithText("Chinatown").assertExists()
        // The fare with its 9% GST, as the backend priced it.
        assertTrue(compose.onAllNodes(hasText("$5.45")).fetchSemanticsNodes().isNotEmpty())
        // the card's fare and the price summary's total show in the window
        val window = generateSequence(webView.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first().window.decorView
        val prices = compose.onAllNodes(hasText("$5.45")).fetchSemanticsNodes().map { it.positionInWindow.y + it.size.height }
        assertTrue("$prices", prices.size > 1 && prices.all { it <= window.height })

        compose.onNodeWithText("Cancel Booking").performClick()
        waitForText("Cancel booking late title")
        compose.onNodeWithText("Cancel booking late title").assertExists()
    }
}
