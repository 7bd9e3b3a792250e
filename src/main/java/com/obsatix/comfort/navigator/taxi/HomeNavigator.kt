/*
 * Routes the home flow: taxi home through GlobalNavigator, login followed by OTP through two
 * guarded NavTrigger calls, and the notification disclosure by destination id with a cleared back
 * stack.
 */
package com.obsatix.comfort.navigator.taxi

import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class HomeNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.Home {
    override fun openHome() {
        globalNavigator.toTaxiHome()
    }

    override fun openLoginAndOtp(
        loginKey: LoginKey,
        verifyOtpKey: VerifyOtpKey,
    ) {
        // The two calls run in order. The OTP directions are resolved against whatever destination
        // the login step left current, or against the original one if login was skipped by the
        // guard.
        navTrigger.navigate(
            TaxiNavGraphDirections.loginFragment(loginKey),
        )
        navTrigger.navigate(
            TaxiNavGraphDirections.verifyOtp(verifyOtpKey),
        )
    }

    /** The notification-permission disclosure (Android 13+), shown once before home, in the splash's place. */
    override fun toNotificationDisclose() {
        // Uses the id overload, which has no action check, so this destination is opened even
        // without a matching action.
        navTrigger.navigate(R.id.notiDisclosureFragment, navOptions = NavOp.clearBackStackOptions())
    }
}
