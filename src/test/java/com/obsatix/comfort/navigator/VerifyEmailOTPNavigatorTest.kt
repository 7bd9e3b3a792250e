/*
 * Builds a real NavHostController over the app's taxi graph, with a stub navigator standing in for
 * fragment and dialog destinations. It moves to the email OTP screen and checks where
 * returnToCompleteProfile leaves the back stack. The navigator under test and GlobalNavigatorImpl
 * share one NavTriggerImpl over that controller.
 */
package com.obsatix.comfort.navigator

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
import com.obsatix.comfort.navigator.comfort.VerifyEmailOTPNavigator
import com.obsatix.comfort.navigator.navtrigger.NavTriggerImpl
import com.ralrivio.navigation.utils.hasDestinationInBackStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Back from the email OTP to complete profile opens complete profile when it is not on the back stack. */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailOTPNavigatorTest {
    /**
     * Its destinations are bare NavDestinations, so navigation moves the back stack without
     * creating any fragment or dialog.
     */
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
    }

    @Test
    fun returnToCompleteProfileOpensItWhenItIsNotOnTheBackStack() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
            // Both names are registered because setGraph fails on a destination whose navigator
            // name has none registered.
            navigatorProvider.addNavigator("fragment", Screens())
            navigatorProvider.addNavigator("dialog", Screens())
            setGraph(R.navigation.taxi_nav_graph)
        }
        // Only the OTP screen is pushed onto the start destination, so complete profile is not on
        // the back stack, which is the case under test.
        nav.navigate(R.id.verifyEmailOtpFragment)
        val trigger = NavTriggerImpl(nav)

        VerifyEmailOTPNavigator(trigger, GlobalNavigatorImpl(trigger)).returnToCompleteProfile()

        assertEquals(R.id.completeProfileFragment, nav.currentDestination?.id)
        assertFalse(nav.hasDestinationInBackStack(R.id.verifyEmailOtpFragment))
    }
}
