/*
 * Drives the app from the launcher against a local stub backend. A car-rides home tile is
 * registered, the rider signs in with a mobile number, and the tile opens the car-ride activity.
 * The test then waits for the nav host's primary fragment to be the ride landing, and for the
 * welcome line built from the backend account's profile to appear in the Compose tree.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openCarRidesFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.ngp.car_ride_ui.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Jobs 42 and 64: from the launcher, signed in, the home's car-rides tile opens the car-ride host on its ride landing
 * ("where to?"), which greets the rider by the name the backend holds for the account.
 */
@RunWith(RobolectricTestRunner::class)
class CarRidesTileLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theCarRidesTileOpensTheRideLanding() {
        addHomeTile(backend, "Car rides", "car-rides")
        val main = signInFromLauncher(compose, backend, mobile = "93456712")
        val carRide = openCarRidesFromHome(compose, main, "Car rides")

        val host = carRide.navHost()
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is RideLandingFragment })
        val profile = backend.state.accounts.values.single().profile
        // Reads the backend's only account, and single() fails if there is not exactly one.
        // paxName wins over name, so the expected greeting follows whichever key the profile
        // carries.
        val name = (profile.get("paxName") ?: profile.get("name")).asString
        val greeting = carRide.getString(R.string.ride_landing_welcome_format, name)
        assertTrue(waitUntil { runCatching { compose.onNodeWithText(greeting).assertExists() }.isSuccess })
    }
}
