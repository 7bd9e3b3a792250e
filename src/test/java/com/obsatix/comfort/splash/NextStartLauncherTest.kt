package com.obsatix.comfort.splash

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Jobs 3 and 1: a new user signs up from the launcher (complete profile, then the permission screen's Continue) and
 * lands on the home; started again from the launcher, the splash finds the saved profile and opens the home.
 */
@RunWith(RobolectricTestRunner::class)
class NextStartLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aSignedUpUserLandsOnTheHomeAndAgainOnTheNextStart() {
        val first = signInFromLauncher(compose, backend, mobile = "87654321")
        assertEquals(R.id.shopfrontFragment, first.currentDestinationId)
        assertTrue(backend.state.accounts.values.single().profile.get("paxName").asString.isNotEmpty())
        first.finish()

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { next.currentDestinationId != null && next.currentDestinationId != R.id.splashFragment })
        assertEquals(R.id.shopfrontFragment, next.currentDestinationId)
    }
}
