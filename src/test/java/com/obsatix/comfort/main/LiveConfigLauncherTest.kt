/*
 * Signs in against a local backend, then changes FirebaseRemoteConfig test values while the home
 * shows. It watches the fragment manager and the current destination for the dialog and the
 * maintenance screen. Restarts are counted as ProcessPhoenix launches taken from the application's
 * started-activity queue.
 */
package com.obsatix.comfort.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.processphoenix.PhoenixActivity
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Job 125: remote config changing while a signed-in user is on the home. A changed NGP mode offers the relaunch; the
 * maintenance switch takes the user to the maintenance screen, and its end restarts the app once.
 */
@RunWith(RobolectricTestRunner::class)
class LiveConfigLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Port 0 lets the system choose a free port, and also keeps the server itself as the field.
     */
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun anNgpChangeOffersARelaunchAndMaintenanceComesAndGoesWithOneRestart() {
        val activity = signInFromLauncher(compose, backend)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Draining stops at the first null, so each call consumes the queue and counts only
        // launches since the previous call.
        fun restarts() = generateSequence { shadowOf(activity.application).nextStartedActivity }
            .count { it.component?.className == PhoenixActivity::class.java.name }

        // Flipping the current value makes this a change whichever value the sign-in left.
        remoteConfig.setValuesForTest(mapOf("ngp_enabled" to !remoteConfig.getBoolean("ngp_enabled")))
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("RELAUNCH_DIALOG") != null })
        compose.onNodeWithText(activity.getString(R.string.dialog_action_relaunch)).performClick()
        assertEquals(1, restarts())

        remoteConfig.setValuesForTest(mapOf("global_maintenance_mode_enabled" to true))
        assertTrue(waitUntil { activity.currentDestinationId == R.id.maintenanceFragment })
        remoteConfig.setValuesForTest(mapOf("global_maintenance_mode_enabled" to false))
        var afterMaintenance = 0
        // A predicate that is never true keeps polling for the full 5 seconds, summing restarts at
        // each poll. For example, 1 at the first poll and 0 after gives 1, while a late second
        // restart would give 2.
        waitUntil(5_000) { afterMaintenance += restarts(); false }
        assertEquals(1, afterMaintenance)
    }
}
