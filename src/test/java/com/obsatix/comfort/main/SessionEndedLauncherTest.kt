package com.obsatix.comfort.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.service.ComfortMessagingService
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.common.AuthPrefs
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 124: signed in, the session is ended at the backend (its refresh tokens withdrawn) and the access token
 * runs out (the backend issues them for 20 s here). The next call the app makes, the push-token registration
 * Firebase sets off with a new token (chat on), is refused; the refresh is refused too, and the app logs out and
 * returns to the landing, where sign-in starts (as the other logout paths do).
 */
@RunWith(RobolectricTestRunner::class)
class SessionEndedLauncherTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val backend = run {
        System.setProperty("backend.accessTokenTtlSec", "20")
        BackendServer(0).start()
    }

    @After
    fun tearDown() {
        System.clearProperty("backend.accessTokenTtlSec")
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aRefusedRefreshLogsOutToSignIn() {
        val activity = signInFromLauncher(compose, backend, "91230124")
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("iam_config" to """{"isEnabled":true}""")); activate() }
        val authPrefs = GlobalContext.get().get<AuthPrefs>()
        assertTrue(authPrefs.isTheUserLogin)

        synchronized(backend.state) { backend.state.refreshTokens.clear() }
        val token = authPrefs.ngpAccessToken.orEmpty()
        assertTrue(waitUntil(40_000) { backend.state.jwt.verify(token, Instant.now().epochSecond) == null })

        Robolectric.setupService(ComfortMessagingService::class.java).onNewToken("fcm-token-124")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.landingFragment })
        assertFalse(authPrefs.isTheUserLogin)
    }
}
