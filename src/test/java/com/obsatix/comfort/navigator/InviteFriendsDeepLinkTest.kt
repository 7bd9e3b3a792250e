/*
 * Builds DeepLinkHandlerImpl around a GlobalNavigator proxy that records every call and inert
 * proxies for its other interface parameters. It then feeds in the inviteFriends link and checks
 * the navigator's calls. The handler is given a Main-dispatcher scope, so the main looper is idled
 * before the calls are read.
 */
package com.obsatix.comfort.navigator

import androidx.test.core.app.ApplicationProvider
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import com.ralrivio.core.base.DeepLink

/** The "inviteFriends" deep link (the account menu's and the side menu's entry) opens the invite-friends screen. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsDeepLinkTest {
    /** An interface whose members this route never needs: each answers false or nothing. */
    private inline fun <reified T> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    @Test
    fun theInviteFriendsLinkOpensTheInviteFriendsScreen() {
        val calls = mutableListOf<String>()
        // Every navigator method appends its name in call order and returns null, so any extra or
        // different navigation shows up in the list and fails the equality below.
        val navigator = Proxy.newProxyInstance(GlobalNavigator::class.java.classLoader, arrayOf(GlobalNavigator::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as GlobalNavigator
        val handler: DeepLinkHandler = DeepLinkHandlerImpl(
            navigator, idle(), idle(), idle(), idle(), ApplicationProvider.getApplicationContext(),
            CoroutineScope(Dispatchers.Main), idle(), idle(), idle(), idle(),
        )

        assertTrue(handler.handleDeepLink("${DeepLink.DEEPLINK}?action=inviteFriends", null))
        // Runs main-looper work posted by the handler, including anything delayed by up to 400 ms,
        // before the recorded calls are checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)

        assertEquals(listOf("toInviteFriends"), calls)
    }
}
