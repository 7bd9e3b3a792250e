/*
 * Moves the user on from the pairing screen to an active booking, street hail or booking
 * change-payment screen. Each route builds its options with NavOp.popUpToOptions targeting the
 * pairing fragment, so all three pass the pairing screen as the back-stack target.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class PairingNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.Pairing {

    /**
     * Unlike the other two routes, this one passes a third true flag to popUpToOptions.
     */
    override fun openActiveBooking(args: ActiveBookingArgs) {
        globalNavigator.toActiveBooking(args, NavOp.popUpToOptions(R.id.ngpPairingFragment, true, true))
    }

    override fun openStreetHail(args: StreetHailArgs) {
        globalNavigator.toStreetHail(args, NavOp.popUpToOptions(R.id.ngpPairingFragment, true))
    }

    override fun openChangePayment(args: ActiveBookingChangePaymentArgs) {
        navTrigger.navigate(TaxiNavGraphDirections.bookingChangePayment(args),
            NavOp.popUpToOptions(R.id.ngpPairingFragment, true))
    }
}
