/*
 * Checks that a home tile carrying the on-demand deep link opens the on-demand destination, and
 * that the web view there has loaded the URL that the URL provider gives for the on-demand web
 * app. The sign-in, tap and wait happen in tapHostTile.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
import com.ralrivio.core.CdgUrlProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import com.ralrivio.core.base.DeepLink

/** Job: a home tile with the `on_demand` deep link opens the on-demand host, which loads the on-demand web app. */
@RunWith(RobolectricTestRunner::class)
class OnDemandTileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // Each step undoes part of the run: the backend, the Koin context the app started, and the
        // process-wide crash handler that tapHostTile installs. Without the last, a later test's
        // crashes would land in this test's list.
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theOnDemandTileOpensTheOnDemandApp() {
        val webView = tapHostTile(compose, backend, "Bus on demand", "${DeepLink.DEEPLINK}?action=on_demand", R.id.onDemandFragment)
        val app = CdgUrlProvider(ApplicationProvider.getApplicationContext()).getOnDemandH5WebUrl()
        assertEquals(app, shadowOf(webView).lastLoadedUrl)
    }
}
