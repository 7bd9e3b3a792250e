package com.obsatix.comfort.shopfront.home

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit

/**
 * Starts the app against [backend] with one home service tile titled [title] whose link is [link], taps it on the
 * home ([beforeTap] runs just before the tap) and waits until the navigation reaches [destination]; answers the
 * host's fragment once its web view has loaded a page.
 */
internal fun tapHostTile(compose: ComposeTestRule, backend: BackendServer, title: String, link: String, destination: Int, beforeTap: () -> Unit = {}): WebView {
    addServiceTile(backend, title, link)
    // from the launcher, signed in through the app's own screens, on the home
    val activity = signInFromLauncher(compose, backend)
    val crashes = mutableListOf<Throwable>()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("HostTileRoute", "crash", e) }
    val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    waitFor { runCatching { compose.onNodeWithText(title).assertExists() }.isSuccess }
    beforeTap()
    compose.onNodeWithText(title).performClick()
    waitFor { host.navController.currentDestination?.id == destination }
    assertEquals(destination, host.navController.currentDestination?.id)
    var webView: WebView? = null
    waitFor {
        // The host's page loads from its composition, whose frames the rule's clock runs.
        compose.mainClock.advanceTimeByFrame()
        webView = host.childFragmentManager.primaryNavigationFragment?.view?.let(::webViewIn)
        webView?.let { shadowOf(it).lastLoadedUrl } != null
    }
    assertEquals(emptyList<Throwable>(), crashes)
    return webView!!
}

private fun webViewIn(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
    else -> null
}

private fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline && !condition()) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}

/** Gives the home's CMS feed at [backend] one service tile titled [title] whose link is [link]. */
internal fun addServiceTile(backend: BackendServer, title: String, link: String) {
    backend.state.cmsEntries += JsonObject().apply {
        addProperty("__typename", "serviceTile"); addProperty("id", "tile-$title"); addProperty("key", title)
        addProperty("title", "Services"); addProperty("index", 2); addProperty("enable", true)
        addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
        addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
        add("service", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("__typename", "service"); addProperty("id", "service-$title")
                addProperty("key", title); addProperty("title", title); addProperty("enable", true)
                addProperty("link", link)
                addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            })
        })
    }
}
