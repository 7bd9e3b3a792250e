/*
 * Signs in through the launcher against a local backend that holds one saved place. It then opens
 * the change-location sheet from the home's current-location bar and checks that tapping the place
 * puts its name on the bar. Each wait polls, since sign-in, the sheet and the bar all update
 * asynchronously.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation

import android.app.Application
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 18: change the home's current location. Signed in, the home's current-location bar opens the change-location
 * sheet, which lists the rider's saved places from the local backend; the chosen one becomes the bar's location.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentLocationBarLauncherTest {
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
    fun aSavedPlaceChosenFromTheBarBecomesTheHomesLocation() {
        // This is the saved place the sheet should list; the bar is expected to show its name, not
        // its street address.
        backend.comfort.favourites += JsonObject().apply {
            addProperty("favID", "f1"); addProperty("name", "Gym"); addProperty("pickupAddrRef", "P-RAFFLES")
            addProperty("pickupAddrLat", "1.284"); addProperty("pickupAddrLng", "103.8515")
            addProperty("pickupAddrStr", "7 Gym Road"); addProperty("imageID", 3); addProperty("order", 1)
            addProperty("isHome", false); addProperty("isWork", false)
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        signInFromLauncher(compose, backend)

        val bar = compose.onNodeWithTag(app.getString(R.string.test_id_lbl_current_location), useUnmergedTree = true)
        // assertExists throws while the node is missing, so the lambda yields true only once the
        // bar is composed.
        assertTrue(waitUntil { bar.assertExists(); true })
        bar.performClick()
        assertTrue(waitUntil { compose.onNodeWithText("Gym").assertExists(); true })
        compose.onNodeWithText("Gym").performClick()

        // The bar's text changes only once the choice is applied, so the check repeats until it
        // reads Gym.
        assertTrue(waitUntil { bar.assertTextEquals("Gym"); true })
    }
}
