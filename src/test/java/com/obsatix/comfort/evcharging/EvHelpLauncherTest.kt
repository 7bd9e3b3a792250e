/*
 * Opens an EV station's detail after signing in to a charging account, then follows its Help and
 * Report issue actions into web views. The FAQ's address comes from a CMS entry the test adds to
 * the backend. Pages are checked by the URL each WebView was last asked to load, not by what it
 * renders. The report form is then sent by a direct HTTP post, and the report the backend files is
 * compared with what was sent.
 */
package com.obsatix.comfort.evcharging

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.EvRoutes

/**
 * Job 106: on a station opened from the EV list, Help opens the CMS's FAQ page and Report issue the partner's report
 * form, which (sent as its page sends it) files the report at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EvHelpLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Its log is discarded, and it is listening before the test body runs.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // This stops the app's global Koin context, so the next test's start does not find one
        // already running.
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * The matcher is a substring match, and the text is the failure message when the wait runs
     * out.
     */
    private fun shown(text: String) = assertTrue(text, waitUntil {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    })

    /**
     * Walks the view tree depth first and collects every WebView, returning an empty list for
     * null. The WebView case comes first because WebView is itself a ViewGroup, so its own
     * children are never searched.
     */
    private fun webViewsIn(view: View?): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViewsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The CMS holds the page [key] (a prompt panel, found by its id, whose text is [url]). */
    private fun cmsPage(key: String, url: String) {
        // The id and key both hold the key, so the entry can be found by either. The description
        // carries the URL.
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "promptPanel"); addProperty("id", key); addProperty("key", key)
            addProperty("title", key); addProperty("description", url)
            addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
        }
    }

    /**
     * The match is exact equality against the last URL each WebView in the window was asked to
     * load, so the expected string must match to the character.
     */
    private fun loads(activity: android.app.Activity, url: String) = assertTrue(url, waitUntil {
        compose.mainClock.advanceTimeByFrame()
        webViewsIn(activity.window.decorView).any { shadowOf(it).lastLoadedUrl == url }
    })

    /**
     * Writes the url-encoded body first, then reads the status code, and that read is what
     * completes the request.
     */
    private fun post(url: String, form: String): Int = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        responseCode
    }

    @Test
    fun helpAndReportIssueOpenTheirPages() {
        backend.ev.accounts["lim@example.com"] = "socket-8080"
        // The station is inserted at index 0, so it is among the first ones the list shows.
        backend.ev.stations.add(0, EvRoutes.Station("st-4", "Clementi Mall Car Park", "3155 Commonwealth Avenue West", 1.3150, 103.7650,
            listOf(EvRoutes.ChargingPoint(401, "CCS", 50.0, 59))))
        // baseUrl is joined without a slash, so it must end in one.
        cmsPage("electric-vehicle-faq", backend.baseUrl + "ev/faq")
        addHomeTile(backend, "EV charging", appLink("evcharging"))
        val activity = signInFromLauncher(compose, backend)
        tapHomeTile(compose, "EV charging")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.evChargingFragment })
        // The login form has two settable fields: the account email, then the password.
        assertTrue(waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 })
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("lim@example.com")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("socket-8080")
        compose.onNodeWithTag("login_form_login").performClick()
        shown("Clementi Mall Car Park")
        compose.onAllNodesWithText("Clementi Mall Car Park").onFirst().performClick()
        // The price text marks the station's detail as open.
        shown("\$0.59 Per kWh")

        compose.onNodeWithText("Help").performScrollTo().performClick()
        loads(activity, backend.baseUrl + "ev/faq")
        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns to the same station detail, confirmed by its price text again.
        shown("\$0.59 Per kWh")

        compose.onNodeWithText("Report issue").performScrollTo().performClick()
        val form = backend.baseUrl + "ev/report-error"
        loads(activity, form)
        // The form fields use + for spaces. The backend must decode them into the station and
        // message recorded below.
        assertEquals(200, post("$form/thanks", "station=Clementi+Mall+Car+Park&message=Point+401+does+not+start"))
        assertEquals(listOf("Clementi Mall Car Park" to "Point 401 does not start"), backend.ev.reports)
    }
}
