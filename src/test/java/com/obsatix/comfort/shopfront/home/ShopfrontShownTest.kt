/*
 * Starts MainActivity the way the app starts, with its init content providers first, and goes to
 * the shop front through the global action rather than through sign-in. It then waits up to 30
 * seconds for the "Taxi" tile text, checks that the host's current fragment is ShopfrontFragment,
 * and checks that the handler recorded no uncaught exception.
 */
package com.obsatix.comfort.shopfront.home

import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit

/**
 * Job: the home. The launcher (started as the app starts it, against the local backend) opens its graph's home
 * destination, which syncs the CMS feed and shows the feed's service tile.
 */
@RunWith(RobolectricTestRunner::class)
class ShopfrontShownTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theHomeShowsTheFeedsServiceTile() {
        // The backend setting is applied before the providers and the activity are created, so
        // their network calls reach the local backend.
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ShopfrontShownTest", "crash", e) }
        // The providers are set up before the activity is built, matching Android starting an
        // app's providers ahead of its activities.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The global action goes straight to the shop front without passing through sign-in.
        host.navController.navigate(R.id.action_global_toShopfront)

        val deadline = System.currentTimeMillis() + 30_000
        // runCatching turns a missing node into a failure instead of an exception, so the loop
        // keeps idling until the text appears or 30 seconds pass.
        while (System.currentTimeMillis() < deadline &&
            runCatching { compose.onNodeWithText("Taxi").assertExists() }.isFailure
        ) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ShopfrontFragment)
        // Repeated after the loop so that a timeout fails here with Compose's own message.
        compose.onNodeWithText("Taxi").assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
