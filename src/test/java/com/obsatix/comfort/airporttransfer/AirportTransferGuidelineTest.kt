/*
 * Runs the app under Robolectric against a local stub backend, opens the airport transfer with its
 * first-time guideline not yet seen, pages to its last page and taps Get started. It then checks
 * three things: the web view loaded the transfer's base URL, the preference marks the guideline as
 * seen, and the app raised no uncaught exceptions. The openTransfer, waitFor and loadedWebView
 * helpers drive the app and its clocks.
 */
package com.obsatix.comfort.airporttransfer

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.navigation.keys.AirportTransferKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Job: the airport transfer's first-time guideline. Opened the first time, the host shows the guideline; paged
 * through to its end, Get started opens the transfer web app, and the guideline counts as seen.
 */
@RunWith(RobolectricTestRunner::class)
class AirportTransferGuidelineTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The server starts as the test instance is built. JUnit builds a new instance for each test
     * method, so each test gets its own server, which tearDown stops.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // The app starts the global Koin context, so stopping it lets the next test start a fresh
        // one.
        stopKoin()
        // Undoes the handler openTransfer installed to collect crashes into the test's list.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theGuidelinePagedThroughOpensTheTransferApp() {
        val crashes = mutableListOf<Throwable>()
        val host = openTransfer(compose, backend, AirportTransferKey.create(), guidelineSeen = false, crashes)

        // runCatching turns the failed assertion into false so waitFor keeps polling. waitFor
        // never fails by itself, which leaves the later assertions to catch a timeout.
        waitFor(compose) { runCatching { compose.onNodeWithText("First page title").assertExists() }.isSuccess }
        // Two Next taps move from the first page to the third, which is the page that offers Get
        // started.
        repeat(2) {
            compose.onNodeWithText("Next").performClick()
            compose.waitForIdle()
        }
        waitFor(compose) { runCatching { compose.onNodeWithText("Get started").assertExists() }.isSuccess }
        compose.onNodeWithText("Third page title").assertExists()
        compose.onNodeWithText("Get started").performClick()

        val webView = loadedWebView(compose, host)
        // The expected URL comes from the same provider the app reads, built on the application
        // context.
        assertEquals(CdgUrlProvider(ApplicationProvider.getApplicationContext()).airportTransferBaseWebUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(GlobalContext.get().get<Prefs>().isShowedAirportTransferGuideline)
        // Comparing against an empty list makes a failure print any crashes that were collected.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
