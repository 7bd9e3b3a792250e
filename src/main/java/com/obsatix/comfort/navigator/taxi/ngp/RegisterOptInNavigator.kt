/*
 * Starts registration opt-in in one of two ways. It goes either directly or through a verify-info
 * step that carries the landing-origin flag and optional SingPass details, both using generated
 * taxi graph directions on the nav trigger.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger

class RegisterOptInNavigator(
    private val navTrigger: NavTrigger
) : ComfortNavigator.RegisterOptIn {

    override fun openRegisterOptIn() {
        // The plain route always passes false to registerOptIn.
        navTrigger.navigate(TaxiNavGraphDirections.registerOptIn(false))
    }

    override fun openRegisterOptInWithSingPass(fromComfortProtectLanding: Boolean, singPassDetail: SingPassDetail?) {
        navTrigger.navigate(
            TaxiNavGraphDirections.verifyInfo(
                fromComfortProtectLanding,
                singPassDetail
            )
        )
    }

}
