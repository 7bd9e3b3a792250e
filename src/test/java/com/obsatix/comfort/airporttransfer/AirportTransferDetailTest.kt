/*
 * Seeds one transfer booking at a local backend and opens the transfer host with a default key. It
 * then feeds the WebView's client a booking-detail deep link, as if the web app had been tapped.
 * The detail's texts are checked on screen, and the contrast of three labels is measured from the
 * natively drawn window, which GraphicsMode NATIVE and the fixed phone-size qualifier make
 * possible. request builds the WebResourceRequest the client takes.
 */
package com.obsatix.comfort.airporttransfer

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.obsatix.comfort.drawnContrast
import com.ralrivio.navigation.keys.AirportTransferKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.Instant
import com.ralrivio.core.base.DeepLink

/**
 * Job: see an airport transfer booking. From the app's start the transfer host shows its web app; the web app's
 * booking-detail link opens the booking's detail, read from the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AirportTransferDetailTest {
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
    fun theWebAppsBookingDetailLinkShowsTheBookingFromTheBackend() {
        // Three days ahead, so the booking is still upcoming; the 80.0 fare is expected on screen
        // as SGD 80.00.
        backend.features.addTransferBooking("AT1001", Instant.now().plusSeconds(3 * 24 * 3600), "Changi Airport T3", "Marina Bay Sands", 2, 1, 80.0)
        val crashes = mutableListOf<Throwable>()
        // With guidelineSeen the host opens past the first-time guideline, onto the web app that
        // loadedWebView waits for.
        val host = openTransfer(compose, backend, AirportTransferKey.create(), guidelineSeen = true, crashes)
        val webView = loadedWebView(compose, host)

        val link = "${DeepLink.DEEPLINK}airportTransfer/bookingDetail?id=AT1001"
        // The booking id travels as the link's id query parameter. True means the client took the
        // link over instead of loading it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(link)))

        waitFor(compose) { runCatching { compose.onNodeWithText("AT1001").assertExists() }.isSuccess }
        compose.onNodeWithText("AT1001").assertExists()
        compose.onNodeWithText("Marina Bay Sands").assertExists()
        compose.onNodeWithText("SGD 80.00").assertExists()
        // the striped rows read on their stripes
        val window = host.requireActivity().window.decorView
        // 4.5 is the WCAG AA contrast ratio for normal text; each label is located by its text.
        listOf("Booking id", "AT1001", "Payment method").forEach { assertTrue(it, drawnContrast(compose, window, it) >= 4.5) }
        // A confirmed booking can still be cancelled.
        compose.onNodeWithText("Cancel booking").assertExists()
        // Any crash caught while the host ran fails the test here.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
