/*
 * Runs the car-ride activity against a local stub backend to pick the pick-up point on the map.
 * The ride landing's destination prompt opens the pick-up/drop-off screen, and its view model's
 * map button moves the nav host to the select-from-map screen. A coordinate lookup fed to that
 * screen's view model is checked in state and in the Compose tree. Confirming it returns to the
 * pick-up/drop-off screen with that address as pick-up, and no uncaught exception may have been
 * recorded.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.FakeAndroidKeyStore
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.main.CarRideActivity
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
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
 * Job: choose the pick-up on the map. The pick-up/drop-off screen's map button opens this screen (the car-ride
 * graph's confirm-booking action); the map's centre is looked up at the local backend, and confirming the
 * address found hands it back to the pick-up/drop-off screen as the pick-up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectAddressFromMapTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Each round advances the main looper's clock by 100 ms and sleeps 50 ms of real time for
     * background work. The default 10 rounds therefore step about one second of looper time.
     */
    private fun idle(times: Int = 10) = repeat(times) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    @Test
    fun aPointOnTheMapBecomesThePickUp() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        // Records crashes from any thread so they can be asserted on at the end; tearDown clears
        // the handler again.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("SelectAddressFromMapTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The NGP flag is made active before the activity is built.
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
        val activity = Robolectric.buildActivity(CarRideActivity::class.java).setup().get()
        idle(20)
        // Several nodes may carry the prompt text. Only the first clickable one gets the click,
        // sent as a semantics action rather than a touch.
        compose.onAllNodesWithText(activity.getString(R.string.ride_landing_where_are_you_heading_today))
            .filter(hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The cast fails the test if any other screen is shown.
        val pudo = host.childFragmentManager.primaryNavigationFragment as PickupDropOffFragment

        pudo.viewModel.onMapButtonClicked()
        idle()
        assertEquals(R.id.ngpSelectAddressFromMapFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as SelectAddressFromMapFragment
        assertEquals(1, screen.viewModel.designation)
        // the start (no device location: the default centre) has no known place within reach: nothing is chosen
        idle(20)
        assertNull(screen.viewModel.addressByLatLngState.value.address)

        // the camera comes to rest by ION Orchard after the rider's drag (the collector's look-up)
        screen.viewModel.fetchAddressByLatLng(1.3042, 103.8320)
        idle(20)
        assertEquals("ION Orchard", screen.viewModel.addressByLatLngState.value.address?.name)
        compose.onAllNodesWithText("2 Orchard Turn, Singapore 238801").onFirst().assertExists()

        // Confirming pops back to the pick-up/drop-off screen, whose view model should now hold
        // the looked-up address.
        screen.setPickUpLocation()
        idle()
        assertEquals(R.id.ngpPickupDropOffFragment, host.navController.currentDestination?.id)
        val back = host.childFragmentManager.primaryNavigationFragment as PickupDropOffFragment
        // The pick-up's reference must be NGP-ION, the reference the test expects from the backend
        // for that point.
        assertEquals("NGP-ION", back.viewModel.viewState.value.pickup?.addrRef)
        assertTrue(crashes.toString(), crashes.isEmpty())
    }
}
