package com.obsatix.comfort.shopfront.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
import com.ralrivio.core.CdgUrlProvider
import org.junit.After
import androidx.compose.ui.test.onAllNodesWithText
import com.obsatix.comfort.ondemand.link
import com.obsatix.comfort.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.ralrivio.core.prefs.Prefs
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import com.ralrivio.core.base.DeepLink

/** Job: a home tile with the `airport_transfer` deep link opens the airport transfer host, which loads the transfer web app. */
@RunWith(RobolectricTestRunner::class)
class AirportTransferTileTest {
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
    fun theAirportTransferTileOpensTheTransferApp() {
        // The first-time guideline was seen (after the start's sign-out cleared the settings): the host opens on the web app.
        val webView = tapHostTile(compose, backend, "Airport transfer", "${DeepLink.DEEPLINK}?action=airport_transfer", R.id.airportTransferFragment) {
            GlobalContext.get().get<Prefs>().isShowedAirportTransferGuideline = true
        }
        val app = CdgUrlProvider(ApplicationProvider.getApplicationContext()).airportTransferBaseWebUrl
        assertEquals(app, shadowOf(webView).lastLoadedUrl)
        // the page's payment link opens the payment methods to choose the card that is handed back to the page
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link("${DeepLink.DEEPLINK}airporttransferpayment")))
        assertTrue(waitUntil { compose.onAllNodesWithText("Select payment title").fetchSemanticsNodes().isNotEmpty() })
    }
}
