/*
 * Drives the car-ride activity under Robolectric against a stub backend, taps the landing's
 * clickable heading line, and checks that the nav host lands on the pick-up/drop-off destination
 * with drop-off suggestions shown. Setup must happen before the activity is built, in this order:
 * backend address, key store, crash recorder, Firebase and startup providers, then the
 * remote-config flag. Each test starts its own backend in a field initializer. Tear-down stops
 * that backend and resets the process-wide Koin context and crash handler, so the next test does
 * not inherit them.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.FakeAndroidKeyStore
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.main.CarRideActivity
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.InputAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: choose where to go. From the ride landing's "where are you heading" the pick-up/drop-off screen opens in
 * the car-ride graph, with its view model from the car-ride Koin module, asking first for the pick-up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickupDropOffShownTest {
    /**
     * Empty rule: it hosts no content itself and reads the Compose nodes of whichever activity the
     * test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started at construction, so every test instance has its own server; the address it actually
     * serves on is read from baseUrl.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    /**
     * Stops the global Koin context the activity started and drops this test's crash handler, so a
     * later test neither reuses these modules nor records into this test's list.
     */
    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Each turn runs the main looper's due tasks and then sleeps 50 ms so background work can post
     * back; the default 10 turns sleep about half a second in all.
     */
    private fun idle(times: Int = 10) = repeat(times) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    @Test
    fun theRideLandingOpensThePickUpDropOffScreen() {
        // Points the app's backend setting at this server before anything that could read it is
        // started.
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        // Crashes on any thread are collected here; the list must be empty at the end, and its
        // text becomes the failure message.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("PickupDropOffShownTest", "crash", e) }
        // Firebase's provider is set up under the authority given, then AndroidX Startup's, both
        // before the activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The flag is set and activated before the activity exists, so the activity reads the test
        // value from the start.
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(CarRideActivity::class.java).setup().get()
        // Twenty turns, about one second of sleeps, let the landing compose and load.
        idle(20)

        // the subtitle and the clickable line share the text: the clickable one opens the screen
        compose.onAllNodesWithText(activity.getString(R.string.ride_landing_where_are_you_heading_today))
            .filter(hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        idle()
        // single() fails the test unless there is exactly one NavHostFragment.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.ngpPickupDropOffFragment, host.navController.currentDestination?.id)
        // The primary navigation fragment is the one shown at the current destination; the cast
        // fails if it is another screen.
        val screen = host.childFragmentManager.primaryNavigationFragment as PickupDropOffFragment
        val viewModel = screen.viewModel

        assertTrue(screen.isResumed)
        // no pick-up was handed over, so the pick-up field is the one to fill first
        assertEquals(InputAddress.PickUp, viewModel.viewState.value.focusedInput)

        // typing a drop-off lists the backend's places matching the text, once the typing pauses
        compose.onNodeWithTag(PickupDropOffFragment.TAG_DESTINATION_FIELD).performTextInput("Orchard")
        // Each turn moves the looper clock on 100 ms, so ten turns pass a second of delay on the
        // typed text; the sleeps give the backend call time to answer.
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // Compared as an ordered list, so the view model must keep the two places in the backend's
        // order.
        assertEquals(listOf("ION Orchard", "Ngee Ann City"), viewModel.viewState.value.suggestedLocation.map { it.name })
        // The adapter count shows that the suggestions reached the list on screen, not only the
        // state.
        assertEquals(2, screen.pickupDropOffAdapter.itemCount)
        // Checked last so that a crash during any earlier step fails the test.
        assertTrue(crashes.toString(), crashes.isEmpty())
    }
}
