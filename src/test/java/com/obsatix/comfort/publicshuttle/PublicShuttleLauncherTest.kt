/*
 * Checks that a home tile whose app link carries a URL-encoded booking page opens the public
 * shuttle screen, and that the screen's WebView loads that page unchanged, query included. It also
 * checks that the WebView client hands an app link back to the app, which then navigates to the
 * home. The tile is added at the backend before sign-in so that the home shows it. webViewIn finds
 * the WebView by walking the view tree, since Compose queries do not reach it.
 */
package com.obsatix.comfort.publicshuttle

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Job 117: signed in, the home's public-shuttle tile (its link names the booking page, with its own query of two
 * parameters) opens the shuttle host, which loads that page whole; a link the page opens leaves to the home.
 */
@RunWith(RobolectricTestRunner::class)
class PublicShuttleLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Depth-first search that returns the first WebView found, or null when view is null or the
     * tree has none.
     */
    private fun webViewIn(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theShuttleTileLoadsItsBookingPageAndALinkLeavesToTheHome() {
        // The page's query has two parameters; encoding the URL keeps its & from being read as
        // another parameter of the app link.
        val page = backend.baseUrl + "public-shuttle/book?route=PS12&stop=B07"
        addHomeTile(backend, "Public shuttle", appLink("public_shuttle", "&bookingUrl=" + java.net.URLEncoder.encode(page, "UTF-8")))
        val activity = signInFromLauncher(compose, backend)

        tapHomeTile(compose, "Public shuttle")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.publicShuttleFragment })
        var webView: WebView? = null
        // Polls frames until the WebView exists and Robolectric's shadow has recorded a loaded
        // URL, because the fragment builds and loads the WebView asynchronously.
        assertTrue(waitUntil {
            compose.mainClock.advanceTimeByFrame()
            webView = webViewIn(activity.window.decorView)
            webView?.let { shadowOf(it).lastLoadedUrl } != null
        })
        assertEquals(page, shadowOf(webView!!).lastLoadedUrl)

        // A hand-built main-frame GET with a gesture, as a tapped link would produce, aimed at the
        // shopfront app link.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(appLink("shopfront"))
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client took over the navigation instead of letting the WebView load the
        // link.
        assertTrue(shadowOf(webView!!).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertTrue(waitUntil { activity.currentDestinationId == R.id.shopfrontFragment })
    }
}
