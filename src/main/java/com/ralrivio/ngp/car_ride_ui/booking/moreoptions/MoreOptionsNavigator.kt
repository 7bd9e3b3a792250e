/*
 * Sends the more-options screen's navigation requests through the injected NavTrigger.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger

class MoreOptionsNavigator(
    private val navTrigger: NavTrigger
) : ComfortNavigator.MoreOptions {
    /**
     * Passes the flag straight into the register opt-in direction, so the destination knows
     * whether the user came from the insurance summary.
     */
    override fun toRegisterOptIn(isFromInsuranceSummary: Boolean) {
        navTrigger.navigate(
            TaxiNavGraphDirections.registerOptIn(
                isFromInsuranceSummary
            )
        )
    }
}
