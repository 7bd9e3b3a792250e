/*
 * Handles leaving the opt-in success screen. close hands off to the global navigator's back
 * navigation. goBack pops the local back stack to whichever earlier opt-in screen it still holds.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.navigation.utils.hasDestinationInBackStack

class OptInSuccessNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.OptInSuccess {

    override fun close() {
        globalNavigator.navigateBack()
    }

    override fun goBack() {
        val navController = navTrigger.navController
        // The checks run in order, so the register opt-in destination wins over the insurance
        // summary. If neither is on the back stack, it falls back to navigating up.
        if(navController.hasDestinationInBackStack(R.id.ngpRegisterOptInFragment)) {
            navTrigger.popBackStackTo(R.id.ngpRegisterOptInFragment, true)
        } else if(navController.hasDestinationInBackStack(R.id.ngpInsuranceSummaryFragment)) {
            navTrigger.popBackStackTo(R.id.ngpInsuranceSummaryFragment, true)
        } else {
            navTrigger.navigateUp()
        }
    }

}
