package com.obsatix.comfort.publicshuttle

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ralrivio.navigation.keys.PublicShuttleArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job: open the public shuttle booking page. The host shows the booking URL from its arguments in the
 * shared bus web view, and a link the page opens leaves to the shop front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PublicShuttleBookingPageTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun bookingPageLoadsTheArgumentsUrlAndALinkLeavesToTheShopFront() {
        var shopFrontCalls = 0
        val router = Proxy.newProxyInstance(
            GlobalNavigator::class.java.classLoader, arrayOf(GlobalNavigator::class.java)
        ) { _, method, _ -> if (method.name == "toShopFront") shopFrontCalls++; null } as GlobalNavigator
        // The app starts Koin as it starts (Robolectric runs its start-up); the test's router is loaded over it.
        val modules = listOf(publicShuttleModule, module { factory { router } })
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)

        val url = "http://127.0.0.1:8080/public-shuttle/booking"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PublicShuttleFragment().apply {
            arguments = PublicShuttleFragmentArgs(PublicShuttleArgs(tag = "PublicShuttleArgs", bookingUrl = url)).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The page shows a spinning loader until it has loaded, so the looper runs task by task, not to idle.
        var tasks = 0
        while (webViewIn(fragment.requireView())?.let { shadowOf(it).lastLoadedUrl } == null && tasks++ < 2000) {
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        val webView = webViewIn(fragment.requireView())!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("comfort://shopfront")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals(1, shopFrontCalls)
    }
}
