/*
 * Signs a rider in through the launcher, seeds the local backend with an insurance profile and one
 * issued policy, then delivers the ride-protection link as the system would. DeepLinkActivity is
 * built with the link, and the intent it starts is handed to the running activity as a new intent.
 * On the Compose clock, the test opens the landing's view-activity entry and checks that the
 * policy's number and trip number appear in the window. Each run stops the backend and Koin and
 * clears the default uncaught-exception handler.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.main.DeepLinkActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Job 68: a rider registered for ride protection opens its link; the landing's "View activity" lists the policies the
 * local backend issued for the rider's covered rides.
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceActivityLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Created and started as the test instance is built, so it is running before
     * signInFromLauncher talks to it; JUnit builds a new instance for each test method.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // Koin's global context outlives the test instance, and stopping it lets the next test
        // start a new one.
        stopKoin()
        // The default handler is JVM-wide, so any handler installed during the run would otherwise
        // carry into later tests.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text, without checking
     * visibility; leaves that are not TextViews, and groups with no matching descendant, give
     * false.
     */
    private fun shown(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun viewActivityListsThePolicies() {
        val activity = signInFromLauncher(compose, backend, mobile = "91230068")
        // single() fails if the activity holds no NavHostFragment or more than one.
        val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
        // Set after sign-in but before the link is delivered, so the landing is opened for a rider
        // who already has a profile.
        backend.insurance.profile = JsonObject().apply {
            addProperty("firstName", "Mei Ling"); addProperty("lastName", "Tan"); addProperty("dateOfBirth", "14/02/1990"); addProperty("nric", "S1234567D")
        }
        // Keyed by the same trip number the policy carries; the final check looks for both its
        // policy number and that trip number.
        backend.insurance.policies["R68-ONE"] = JsonObject().apply {
            addProperty("policyNumber", "CP-06801"); addProperty("tripNumber", "R68-ONE")
            addProperty("policyStartDate", "2026-12-01T08:00:00Z"); addProperty("policyEndDate", "2026-12-02T08:00:00Z")
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink.STANDARD_DEEPLINK_WITH_ACTION + DeepLink.ACTION_COMFORT_PROTECT))
        // The shadow records the intent DeepLinkActivity starts instead of launching it; feeding
        // that intent to the signed-in activity's onNewIntent makes the navigation happen in its
        // existing nav host.
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()).nextStartedActivity)
        val viewActivity = activity.getString(com.ralrivio.ngp.car_ride_ui.R.string.view_activity_title)
        // Each poll advances Compose's clock one frame so the landing recomposes; runCatching
        // turns a failed assertExists into false, and waitUntil tries again.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithText(viewActivity).assertExists() }.isSuccess })
        compose.onNodeWithText(viewActivity).performClick()
        assertTrue(waitUntil { nav.currentDestination?.id == R.id.ngpViewActivityFragment })
        // Both strings are searched for across the whole decor view tree, not only inside the
        // destination's own view.
        assertTrue(waitUntil { activity.window.decorView.let { shown(it, "CP-06801") && shown(it, "R68-ONE") } })
    }
}
