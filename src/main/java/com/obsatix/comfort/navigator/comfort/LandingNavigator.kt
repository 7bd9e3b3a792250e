/*
 * Serves the landing screen's three exits. Account settings opens through generated directions on
 * NavTrigger, while login and payment management go through GlobalNavigator, with the LoginKey
 * passed on unchanged.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger

class LandingNavigator(
    private val globalNavigator: GlobalNavigator,
    private val navTrigger: NavTrigger,
) : ComfortNavigator.LandingRoute {

    override fun openAccountSettings() {
        navTrigger.navigate(TaxiNavGraphDirections.toAccountSettings())
    }

    override fun openLogin(key: LoginKey) {
        globalNavigator.toLogin(key)
    }

    override fun openManagePayment() {
        globalNavigator.toManagePayment()
    }
}
