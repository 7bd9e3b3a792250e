/*
 * Drives MainActivity's change-location sheet against a local backend that holds one saved place,
 * and checks that tapping the place hands back its address, flagged as not the current location,
 * with no uncaught crash. The test seeds the backend, points the app at it and sets up Firebase,
 * startup and Koin before building the activity, so the sheet loads the seeded data. waitFor polls
 * between the steps, since the sheet loads and composes asynchronously.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation

import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet.changeCurrentLocationModule
import com.ralrivio.core.model.taxi.AddressDomain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit

/**
 * Job: change the current location. The host's change-location sheet lists the rider's saved places from the local
 * backend; choosing one hands its address back to the screen that opened the sheet, as not the current location.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCurrentLocationSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The server starts when each test instance is built and stops in tearDown, so every test has
     * its own server.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // Stopping Koin lets the next test start a fresh Koin context instead of finding this one
        // still running.
        stopKoin()
        // Clears the crash collector this test installs so it doesn't outlive the test.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun choosingASavedPlaceHandsItsAddressBack() {
        // The map key, 2, matches the "id" property; "Gym" is the label the sheet is expected to
        // show.
        backend.favouriteRoutes.favourites[2] = JsonObject().apply {
            addProperty("id", 2); addProperty("dispName", "Gym"); addProperty("name", "Gym")
            addProperty("address", "1 Gym Road"); addProperty("addrRef", "ref-2"); addProperty("order", 2)
            addProperty("favType", "OTHER"); add("childPoints", JsonArray())
        }
        // This runs before the activity is built so that its network calls go to the local server.
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions on any thread are collected here and asserted empty at the end, so a
        // crash off the test thread also fails the test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ChangeCurrentLocationSheetTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        loadKoinModules(changeCurrentLocationModule)
        // the saved places come from the NGP favourites (the sheet's Rx path is the older API): the remote flag is on
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        var chosen: Pair<AddressDomain, Boolean>? = null
        activity.showChangeCurrentLocationBottomSheet(null) { address, isCurrentLocation -> chosen = address to isCurrentLocation }
        waitFor { runCatching { compose.onNodeWithText("Gym").assertExists() }.isSuccess }
        compose.onNodeWithText("Gym").performClick()
        waitFor { chosen != null }

        assertEquals("1 Gym Road", chosen?.first?.addressString)
        assertEquals(false, chosen?.second)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Polls the condition for up to 30 s, idling the main looper by 200 ms and sleeping 50 ms
     * between checks. On a timeout it returns quietly, so the next step or assertion is what
     * fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
