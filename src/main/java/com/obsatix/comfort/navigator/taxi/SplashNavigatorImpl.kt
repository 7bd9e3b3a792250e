/*
 * Routes every exit from the splash screen through GlobalNavigator. Email verification and login
 * clear the back stack, so back cannot return to the splash. The remaining calls use
 * GlobalNavigator's default options, and finishSplash delegates to its finish.
 */
package com.obsatix.comfort.navigator.taxi

import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp

class SplashNavigatorImpl(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.Splash {
    override fun openVerifyEmail(
        resendOtpRequired: Boolean,
        to: Int,
    ) {
        // The OTP screen receives the resend flag and the target as given, with the back stack
        // cleared beneath it.
        globalNavigator.toVerifyOtpEmail(
            args =
                VerifyEmailArgs(
                    resendOtpRequired = resendOtpRequired,
                    to = to,
                ),
            navOption = NavOp.clearBackStackOptions(),
        )
    }

    override fun goBack() {
        // Despite its name, goBack opens terms and conditions rather than popping.
        globalNavigator.toTermsAndConditions()
    }

    override fun openLandingClearingStack() {
        globalNavigator.toLanding()
    }

    override fun finishSplash() {
        globalNavigator.finish()
    }

    /** Logged in with a complete profile: home (shop-front), nothing to go back to. */
    override fun toSavedProfile() {
        globalNavigator.toShopFront(NavOp.clearBackStackOptions())
    }

    override fun toLogin() {
        // Login opens with a default LoginKey and a cleared back stack.
        globalNavigator.toLogin(LoginKey(), NavOp.clearBackStackOptions())
    }

    override fun toMaintenance() {
        globalNavigator.toMaintenance()
    }
}
