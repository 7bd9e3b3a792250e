/*
 * Routes the cab-charge registration screen to booking or street hail through GlobalNavigator,
 * with street hail reached using pop-to-start options.
 */
package com.obsatix.comfort.navigator.payment

import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp

class RegisterCabChargeNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.RegisterCabCharge {
    override fun openBooking(key: BookingArgs) {
        globalNavigator.toBooking(key)
    }

    override fun openStreetHail(key: StreetHailArgs) {
        // Pop-to-start options are passed here; booking uses GlobalNavigator's defaults.
        globalNavigator.toStreetHail(key, NavOp.popToStartOptions())
    }
}
