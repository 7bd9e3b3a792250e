/*
 * Turns each shop front navigation request into a call on the shared global navigator, wrapping
 * raw arguments in their navigation keys where a route needs one. Two requests, the active booking
 * and manage pin screens, go straight through the nav trigger instead: one uses a generated graph
 * direction and the other a destination id. The class keeps no state beyond its two injected
 * collaborators, so the methods can be called in any order.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.CreatePinScreenMode
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class ShopFrontNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.ShopFrontRoute {

    override fun openSetupPin() {
        // The create pin screen opens in setup mode, so it starts a new pin rather than changing
        // or resetting one.
        globalNavigator.toCreatePin(CreatePinKey(CreatePinScreenMode.SetupPin))
    }

    override fun openCompleteProfile() {
        // Unlike most routes here, this one passes back stack options, built by popping to the
        // start destination with the flag set to true.
        globalNavigator.toCompleteProfile(NavOp.popToStartOptions(true))
    }

    override fun openConfirmBooking(key: ConfirmBookingArgs) {
        // The confirm booking arguments go to the select-address-from-map route with the default
        // animation and pop-up-to options aimed at the pickup/drop-off fragment.
        globalNavigator.toSelectAddressFromMap(
            key,
            AnimDirective.DEFAULT,
            NavOp.popUpToOptions(destination = R.id.ngpPickupDropOffFragment),
        )
    }

    override fun openAirportRide(airportRideFlowEnabled: Boolean) {
        globalNavigator.toAirportRide(airportRideFlowEnabled)
    }

    override fun openSearching(key: SearchingArgs) {
        globalNavigator.toSearching(key)
    }

    override fun openOutstandingFeeCheckout(args: OutstandingFeeCheckoutArgs) {
        globalNavigator.toOutstandingFeeCheckout(args)
    }

    override fun openActiveBooking(key: ActiveBookingArgs) {
        // This route goes through the taxi graph's generated direction instead of the global
        // navigator, carrying the booking arguments.
        navTrigger.navigate(
            TaxiNavGraphDirections.toActiveBooking(key),
        )
    }

    override fun openWebView(
        title: String,
        url: String
    ) {
        // Both flags are passed as true, and every page opened this way is tagged with the
        // autonomous vehicle feature, whatever url is requested.
        globalNavigator.toWebView(url, title, true, true, Feature.AutonomousVehicle)
    }

    override fun openVerifyEmail(args: VerifyEmailArgs) {
        globalNavigator.toVerifyOtpEmail(args)
    }

    override fun openAccount() {
        globalNavigator.toAccountSettings()
    }

    override fun openWhatsNew(whatsNew: WhatsNew) {
        globalNavigator.toWhatsNew(whatsNew)
    }

    override fun openServiceGroup(serviceGroupContainerKey: String) {
        globalNavigator.toServiceGroup(serviceGroupContainerKey)
    }

    override fun openManageFavorites() {
        globalNavigator.toManageFavorites()
    }

    override fun openPromoCodes() {
        // Promo codes open with default arguments, since this route takes none.
        globalNavigator.toPromoCodes(PromoCodesArgs())
    }

    override fun openManagePin() {
        // This navigates by destination id through the nav trigger and lands on the account safety
        // screen.
        navTrigger.navigate(R.id.accountSafetyFragment)
    }

    override fun openPaymentMethods(shouldShowButton: Boolean) {
        globalNavigator.toManagePayment()
    }

    override fun openPickUpDropOff(key: PickUpDropOffArgs) {
        globalNavigator.toPickUpDropOff(key)
    }

    override fun openMaintenance(shouldShowButton: Boolean) {
        globalNavigator.toMaintenance(shouldShowButton)
    }
}
