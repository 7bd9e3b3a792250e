package com.ralrivio.ngp.car_ride_ui.comfort_protect

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.main.DeepLinkActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.test.platform.app.InstrumentationRegistry
import stubs.backend.BackendServer

/**
 * Job 65: ride protection, opened by its link (a rider without a profile: ExclusionListLauncherTest). With the
 * rider's insurance profile held, its switch turns protection on at the local backend and opens the settings page.
 */
@RunWith(RobolectricTestRunner::class)
class RideProtectionLauncherTest {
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
    fun theSwitchTurnsProtectionOn() {
        val activity = signInFromLauncher(compose, backend, mobile = "91230065")
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val nav = host.navController
        // the rider's profile as the details page would have sent it
        backend.insurance.profile = JsonObject().apply {
            addProperty("firstName", "Mei Ling"); addProperty("lastName", "Tan"); addProperty("dateOfBirth", "14/02/1990"); addProperty("nric", "S1234567D")
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "comfortProtect"))
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()).nextStartedActivity)
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithText("Ride protection").assertExists() }.isSuccess })
        val switchTag = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.test_id_btn_opt_in)

        assertTrue(waitUntil { runCatching { compose.onNodeWithTag(switchTag, useUnmergedTree = true).assertExists() }.isSuccess })
        compose.onNodeWithTag(switchTag, useUnmergedTree = true).performClick()
        // the landing's composition turns the outcome into navigation: its frames run on the rule's clock
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); nav.currentDestination?.id == R.id.optInSuccessFragment })
        assertTrue(backend.insurance.enabled)
    }
}
