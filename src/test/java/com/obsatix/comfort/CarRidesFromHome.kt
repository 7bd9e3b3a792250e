package com.obsatix.comfort

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.ngp.car_ride_ui.main.CarRideActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * On the home of [main], taps the tile titled [title] (its link is the car-rides deep link, see [addHomeTile]) and
 * starts the activity the app asked for, the car-ride host, with the app's own intent (the ride flow runs in NGP
 * mode, so the remote flag is on).
 */
internal fun openCarRidesFromHome(compose: ComposeTestRule, main: MainActivity, title: String): CarRideActivity {
    FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
    waitUntil { runCatching { compose.onNodeWithText(title).assertExists() }.isSuccess }
    compose.onNodeWithText(title).performClick()
    var started: android.content.Intent? = null
    waitUntil {
        generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == CarRideActivity::class.java.name }?.also { started = it } != null
    }
    assertEquals(CarRideActivity::class.java.name, started?.component?.className)
    return Robolectric.buildActivity(CarRideActivity::class.java, started).setup().get()
}

internal fun CarRideActivity.navHost(): NavHostFragment =
    supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
