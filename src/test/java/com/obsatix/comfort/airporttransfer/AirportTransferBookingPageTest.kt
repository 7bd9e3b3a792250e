/*
 * Shows the airport-transfer fragment on a bare FragmentActivity with its Koin modules assembled
 * by hand. It then checks that the fragment's WebView loads the key's booking URL and that
 * intercepting the payment deep link calls the navigator. The navigator is a reflection proxy that
 * only records method names, so the assertion reads which navigation was requested. The Compose
 * clock is stepped by hand through frame(), and every wait is a bounded loop of frames. Koin is
 * stopped after the test, so a later test starts from an empty container.
 */
package com.obsatix.comfort.airporttransfer

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.airport_transfer_ui.di.getAirportTransferAppModule
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.navigation.keys.AirportTransferKey
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.ralrivio.core.base.DeepLink

/**
 * Job: book an airport transfer. The host's `AirportTransferApp` shows the key's booking page; its payment link
 * opens the app's payment methods (through `AirportTransferViewModel.paymentManager`) to choose the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AirportTransferBookingPageTest {
    /** Its clock runs the screen's compositions: the page's loading spinner would keep asking for frames. */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One step: advance the Compose clock by a frame, then run whatever that queued on the main
     * looper.
     */
    private fun frame() {
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A main-frame GET with a gesture, handed to the WebViewClient as a tapped link.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun bookingPageLoadsTheKeysPageAndItsPaymentLinkOpensThePaymentMethods() {
        val calls = mutableListOf<String>()
        // The handler records each called method's name and returns null.
        val router = Proxy.newProxyInstance(
            GlobalNavigator::class.java.classLoader, arrayOf(GlobalNavigator::class.java)
        ) { _, method, _ -> calls += method.name; null } as GlobalNavigator
        val urls = CdgUrlProvider(RuntimeEnvironment.getApplication())
        // Only the first module from getAirportTransferAppModule is taken. The test's own module
        // supplies the navigator, a no-op analytics, the URL provider under both its type and the
        // URL_PROVIDER qualifier, and Prefs on a test-only preferences file.
        val modules = listOf(airportTransferModule, getAirportTransferAppModule()[0], module {
            factory { router }
            single<RalriVioAnalytics> { object : RalriVioAnalytics { override fun trackEvent(event: BaseAnalyticsEvent) = Unit } }
            single { urls }
            single(named(Qualifiers.URL_PROVIDER)) { urls }
            single { Prefs(RuntimeEnvironment.getApplication().getSharedPreferences("transfer-test", 0), com.ralrivio.core.di.provideMoshi()) }
        })
        // Reuses a Koin context that is already running; otherwise starts one.
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)
        // The first-time guideline was seen: the host opens on the booking page.
        GlobalContext.get().get<Prefs>().isShowedAirportTransferGuideline = true

        // Turned off before the activity is built, so no frame advances until frame() asks for
        // one.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The host reads a chosen payment from its navigation entry: a controller of the window, with no screen yet.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        // Robolectric's WebView shadow records this URL rather than fetching it.
        val page = "http://127.0.0.1:8080/airport-transfer/booking"
        val fragment = AirportTransferFragment().apply {
            arguments = AirportTransferArgs(AirportTransferKey("AirportTransferKey", bookingUrl = page)).toBundle()
        }
        // commitNow attaches the fragment at once, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var frames = 0
        // Steps at most 200 frames until a WebView exists and has been given a URL to load.
        while (webViewIn(fragment.requireView())?.let { shadowOf(it).lastLoadedUrl } == null && frames++ < 200) frame()
        val webView = webViewIn(fragment.requireView())!!
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // True means the client handled the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link("${DeepLink.DEEPLINK}airporttransferpayment")))
        // Stops stepping once toManagePayment is seen. The equality check below also asserts that
        // no other navigator call was made.
        repeat(50) { if ("toManagePayment" !in calls) frame() }
        assertEquals(listOf("toManagePayment"), calls)
    }
}
