/*
 * Sends the user on from OTP verification to home, complete profile, login, feedback or edit
 * profile. The flows that reach home or complete profile ask for a cleared back stack.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class VerifyOTPNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.VerifyOTPRoute {

    private fun isLoginScreenOnTop(): Boolean {
        return navTrigger.navController.currentBackStackEntry?.destination?.id == R.id.loginFragment
    }

    override fun openHome() {
        // Home and complete profile both open with the whole back stack cleared.
        globalNavigator.toShopFront(NavOp.clearBackStackOptions())
    }

    override fun openCompleteProfile() {
        globalNavigator.toCompleteProfile(NavOp.clearBackStackOptions())
    }

    override fun openLogin(key: LoginKey) {
        // When login is already the current entry, the code pops to it and keeps it instead of
        // pushing another login; otherwise login opens with single-top options.
        if (isLoginScreenOnTop()) {
            navTrigger.popBackStackTo(R.id.loginFragment, false)
        } else {
            globalNavigator.toLogin(key, NavOp.singleTopOptions())
        }
    }

    override fun openFeedbackSearchAddress() {
        globalNavigator.toFeedbackSearchAddress()
    }

    override fun backToEditProfile() {
        navTrigger.popBackStackTo(R.id.editProfileFragment, false)
    }
}
