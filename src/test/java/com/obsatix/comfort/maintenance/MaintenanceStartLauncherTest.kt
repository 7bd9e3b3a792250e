/*
 * Starts the app as a fresh install with the maintenance flag set in remote config, checks it
 * lands on the maintenance screen, then clears the flag and counts the restarts that follow. The
 * backend address, the key store and the flag are all set before the Firebase and androidx.startup
 * content providers and the activity are created. The backend stub is made per test instance, and
 * tearDown stops it, stops Koin and clears the default uncaught-exception handler, so the next
 * Robolectric test starts from nothing.
 */
package com.obsatix.comfort.maintenance

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.processphoenix.PhoenixActivity
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Jobs 1 and 12: a fresh install started from the launcher while remote config holds the app in maintenance opens the
 * maintenance screen, not sign-in; the end of maintenance restarts the app once.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceStartLauncherTest {
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aFreshInstallDuringMaintenanceShowsTheMaintenanceScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalBackendSetting.apply(app, backend.baseUrl)
        FakeAndroidKeyStore.install()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setValuesForTest(mapOf("global_maintenance_mode_enabled" to true))
        // The content providers are created explicitly, and only after the flag is set, so
        // Firebase and the startup initialisers are in place before MainActivity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(waitUntil { activity.currentDestinationId == R.id.maintenanceFragment })
        remoteConfig.setValuesForTest(mapOf("global_maintenance_mode_enabled" to false))
        // The wait below is an observation window: its lambda always answers false, so it polls
        // for the full 5 s and its result is not checked.
        var restarts = 0
        waitUntil(5_000) {
            // Each poll drains the started-activity queue (the sequence ends at the first null)
            // and adds the PhoenixActivity starts found, so exactly 1 means one restart and no
            // second within the window.
            restarts += generateSequence { shadowOf(app).nextStartedActivity }
                .count { it.component?.className == PhoenixActivity::class.java.name }
            false
        }
        assertEquals(1, restarts)
    }
}
