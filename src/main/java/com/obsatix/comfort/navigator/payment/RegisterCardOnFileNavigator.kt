/*
 * Routes the card-on-file registration screen to booking or to street hail, the latter with
 * pop-to-start options. Both routes go through GlobalNavigator.
 */
package com.obsatix.comfort.navigator.payment

import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class RegisterCardOnFileNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.RegisterCardOnFile {
    override fun openBooking(key: BookingArgs) {
        globalNavigator.toBooking(key)
    }

    override fun openStreetHail(key: StreetHailArgs) {
        // Street hail is opened with pop-to-start options, while booking keeps the default
        // navigation options.
        globalNavigator.toStreetHail(key, NavOp.popToStartOptions())
    }
}
