/*
 * Turns Comfort Protect landing actions into navigation. Info, settings, help and verify info are
 * reached through NavTrigger actions, and web pages through GlobalNavigator.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_ui.comfort_protect.ComfortProtectFragmentDirections

internal class ComfortProtectNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.ComfortProtect {

    override fun openComfortProtectInfo() {
        navTrigger.navigate(
            ComfortProtectFragmentDirections.actionNgpComfortProtectFragmentToNgpViewActivityFragment()
        )
    }

    override fun openWebPage(url: String, titleService: String) {
        globalNavigator.toWebView(url = url, titleService = titleService)
    }

    override fun openComfortProtectSettings() {
        // Settings reuse the opt-in success destination. fromComfortProtectLanding is set here, as
        // it is for help and verify info, so each destination can tell it came from the landing.
        navTrigger.navigate(
            TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding = true)
        )
    }

    override fun openComfortProtectHelp() {
        // Help reuses the register opt-in destination.
        navTrigger.navigate(
            TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding = true)
        )
    }

    /** The landing's opt-in asks for the rider's details first (verify information). */
    override fun openVerifyInfo() {
        navTrigger.navigate(TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding = true))
    }
}
