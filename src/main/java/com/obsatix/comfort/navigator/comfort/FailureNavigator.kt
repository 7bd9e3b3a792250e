/*
 * Leaves the failure screen by popping back to the shopfront entry, keeping shopfront itself
 * instead of creating a new one.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger

class FailureNavigator(private val navTrigger: NavTrigger) : ComfortNavigator.Failure {

    override fun openShopfront() {
        navTrigger.popBackStackTo(R.id.shopfrontFragment, false)
    }
}
