package com.obsatix.comfort.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.platform.app.InstrumentationRegistry
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 123: an in-app message's button opens MainActivity with ACTION_MAIN and its link in the extra deep_link (no
 * data), delivered to the running activity as the system does (a new intent); the link's screen shows, loaded from
 * the local backend. A message without a link leaves the home as it is.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageLinkLauncherTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val log = Collections.synchronizedList(mutableListOf<String>())
    private val backend = BackendServer(0, log = { log += it }).start()

    @After
    fun tearDown() { backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null) }

    private fun deliver(activity: MainActivity, intent: Intent) = InstrumentationRegistry.getInstrumentation().runOnMainSync {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
    }

    @Test
    fun anInAppMessageLinkOpensItsScreen() {
        val activity = signInFromLauncher(compose, backend, "91230123")
        deliver(activity, Intent(activity, MainActivity::class.java).setAction(Intent.ACTION_MAIN).putExtra("campaign", "no-link"))
        waitUntil(2_000) { false }
        assertEquals(R.id.shopfrontFragment, activity.currentDestinationId)

        deliver(activity, Intent(activity, MainActivity::class.java).setAction(Intent.ACTION_MAIN)
            .putExtra("deep_link", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "manageFavourites"))
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpManageFavouritesFragment })
        assertTrue(log.toString(), waitUntil { synchronized(log) { log.any { it.contains("/favorites") } } })
    }
}
