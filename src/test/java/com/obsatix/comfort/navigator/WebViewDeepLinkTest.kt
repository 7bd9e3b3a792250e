/*
 * Feeds DeepLinkHandlerImpl an internalwebview link whose url parameter is percent-encoded and
 * carries its own query, and records what reaches the navigator's toWebView. Only toWebView's
 * first argument is kept. Every other navigator call returns null unrecorded, and the other
 * constructor parameters are inert proxies.
 */
package com.obsatix.comfort.navigator

import androidx.test.core.app.ApplicationProvider
import com.ralrivio.core.base.DeepLink
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The "internalwebview" deep link opens the in-app web view on the page its url names. */
@RunWith(RobolectricTestRunner::class)
class WebViewDeepLinkTest {
    /** An interface whose members this route never needs: each answers false or nothing. */
    private inline fun <reified T> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    @Test
    fun anEncodedPageWithItsOwnQueryOpensWhole() {
        val pages = mutableListOf<Any?>()
        val navigator = Proxy.newProxyInstance(GlobalNavigator::class.java.classLoader, arrayOf(GlobalNavigator::class.java)) { _, method, args ->
            if (method.name == "toWebView") pages += args?.first()
            null
        } as GlobalNavigator
        val handler: DeepLinkHandler = DeepLinkHandlerImpl(
            navigator, idle(), idle(), idle(), idle(), ApplicationProvider.getApplicationContext(),
            CoroutineScope(Dispatchers.Main), idle(), idle(), idle(), idle(),
        )

        // The encoded page decodes %3A, %2F, %3F, %3D and %26 to ':', '/', '?', '=' and '&'. The
        // expected page keeps both code=A1 and ref=home, so the page's own '&' must not split the
        // link's parameters.
        val link = "${DeepLink.DEEPLINK}?action=internalwebview?url=https%3A%2F%2Fpromo.example%2Fride%3Fcode%3DA1%26ref%3Dhome"
        assertTrue(handler.handleDeepLink(link, null))

        // No looper is idled here, so toWebView has to be called within handleDeepLink itself.
        assertEquals(listOf("https://promo.example/ride?code=A1&ref=home"), pages)
    }
}
