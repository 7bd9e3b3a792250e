/*
 * Hosts OnDemandFragment in a bare FragmentActivity, with Koin holding onDemandModule plus test
 * bindings: a GlobalNavigator proxy, an analytics sink that drops events, and one CdgUrlProvider
 * bound both unqualified and under Qualifiers.URL_PROVIDER. Each test steps frames by hand until
 * the fragment's web view has loaded a URL. It then asks the web view client about a tap built by
 * link(). A true answer means the client took the link: the first test then checks the navigator
 * call that follows, and the second checks that a page of the web app itself is left to load. Koin
 * is started or extended in each test and stopped in tearDown.
 */
package com.obsatix.comfort.ondemand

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
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A tap on [url] in the web app, as its web view client is asked about it. */
internal fun link(url: String) = object : WebResourceRequest {
    // The request reads as a user's tap on the main frame: a GET with a gesture, no redirect and
    // no headers.
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/**
 * Job: book an on-demand bus ride. The host's `ScreenHost` shows the on-demand web app; its "payment" link opens
 * the app's payment methods (through `OnDemandDependencies`) to choose the card the booking is paid with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnDemandBookingPageTest {
    /** Its clock runs the screen's compositions: the page's loading spinner would keep asking for frames. */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Advances the rule's clock one frame, then runs every task already due on the main looper;
     * with autoAdvance off, the screen moves only through this.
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
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun bookingPageLoadsTheOnDemandAppAndItsPaymentLinkOpensThePaymentMethods() {
        val calls = mutableListOf<String>()
        val router = Proxy.newProxyInstance(
            GlobalNavigator::class.java.classLoader, arrayOf(GlobalNavigator::class.java)
        ) { _, method, _ -> calls += method.name; null } as GlobalNavigator
        // The URL the test expects comes from this same instance, the one bound in Koin below.
        val urls = CdgUrlProvider(RuntimeEnvironment.getApplication())
        val modules = listOf(onDemandModule, module {
            factory { router }
            single<RalriVioAnalytics> { object : RalriVioAnalytics { override fun trackEvent(event: BaseAnalyticsEvent) = Unit } }
            single { urls }
            // The provider is bound both unqualified and under the qualifier, so either lookup
            // gets this one instance.
            single(named(Qualifiers.URL_PROVIDER)) { urls }
        })
        // Starts Koin if none is running; otherwise it adds these modules to the running context.
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)

        // Without this the spinner's endless frame requests would stall the rule's idling; frames
        // now advance only in frame().
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The host reads a chosen payment from its navigation entry: a controller of the window, with no screen yet.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val fragment = OnDemandFragment().apply { arguments = OnDemandFragmentArgs().toBundle() }
        // commitNow makes the fragment's view exist before requireView is called below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var frames = 0
        // frames++ < 200 checks before incrementing, so at most 200 frames run; if nothing has
        // loaded by then, the !! on the next line fails the test.
        while (webViewIn(fragment.requireView())?.let { shadowOf(it).lastLoadedUrl } == null && frames++ < 200) frame()
        val webView = webViewIn(fragment.requireView())!!
        assertEquals(urls.getOnDemandH5WebUrl(), shadowOf(webView).lastLoadedUrl)

        // A true answer means the client handled the payment link itself instead of letting the
        // web view load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link("exampleapp://payment")))
        // Navigation follows the tap asynchronously, so up to 50 frames are stepped, stopping once
        // toManagePayment has been recorded.
        repeat(50) { if ("toManagePayment" !in calls) frame() }
        // Comparing the whole list also fails if any other navigator method was called.
        assertEquals(listOf("toManagePayment"), calls)
    }

    @Test
    fun aPageOfTheOnDemandAppWhoseAddressSaysIntentLoadsInItsWebView() {
        // This navigator only answers null; nothing is recorded because this test checks the web
        // view client's answer alone.
        val router = Proxy.newProxyInstance(
            GlobalNavigator::class.java.classLoader, arrayOf(GlobalNavigator::class.java)
        ) { _, _, _ -> null } as GlobalNavigator
        val urls = CdgUrlProvider(RuntimeEnvironment.getApplication())
        val modules = listOf(onDemandModule, module {
            factory { router }
            single<RalriVioAnalytics> { object : RalriVioAnalytics { override fun trackEvent(event: BaseAnalyticsEvent) = Unit } }
            single { urls }
            single(named(Qualifiers.URL_PROVIDER)) { urls }
        })
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)

        // The same Koin, clock and hosting setup as the first test, so the web app has loaded
        // before the client is asked.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val fragment = OnDemandFragment().apply { arguments = OnDemandFragmentArgs().toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var frames = 0
        while (webViewIn(fragment.requireView())?.let { shadowOf(it).lastLoadedUrl } == null && frames++ < 200) frame()
        val webView = webViewIn(fragment.requireView())!!

        // The web app's own page: the word in its path makes no intent link of it.
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link(urls.getOnDemandH5WebUrl() + "booking-intent")))
    }
}
