/*
 * Routes the manage-payment screen's exits, sending most of them through the shared
 * GlobalNavigator. Payment root, payment detail and add-credit-card use directions through
 * NavTrigger, so they pass its guard and are silently skipped when the current destination lacks
 * the action. Back uses the NavTrigger's controller directly.
 */
package com.obsatix.comfort.navigator.payment

import androidx.navigation.ActionOnlyNavDirections
import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class ManagePaymentNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.ManagePayment {
    override fun openBooking(key: BookingArgs) {
        globalNavigator.toBooking(key)
    }

    override fun openStreetHail(key: StreetHailArgs) {
        // Street hail is the only destination here opened with pop-to-start options. Booking keeps
        // whatever options GlobalNavigator defaults to.
        globalNavigator.toStreetHail(key, NavOp.popToStartOptions())
    }

    override fun openVerifyPin(args: VerifyPinKey) {
        globalNavigator.toVerifyPin(args)
    }

    override fun openPaymentRoot() {
        // This goes through the guarded navigate, so nothing happens if the current destination
        // has no payment-root action.
        navTrigger.navigate(TaxiNavGraphDirections.toPaymentRoot())
    }

    override fun openVerifyEmail(args: VerifyEmailArgs) {
        globalNavigator.toVerifyOtpEmail(args)
    }

    override fun popBackStack() {
        // Pops on the raw controller, bypassing NavTrigger's try/catch, and ignores the returned
        // Boolean.
        navTrigger.navController.popBackStack()
    }

    override fun openUrl(url: String, changeHeaderPage: Boolean) {
        globalNavigator.toWebView(
            url = url,
            changeHeaderPage = changeHeaderPage,
        )
    }

    override fun openPaymentDetail(key: DetailPaymentArgs) {
        // Guarded like the payment root: the detail key travels inside the generated directions.
        navTrigger.navigate(
            TaxiNavGraphDirections.detailPayment(key),
        )
    }

    override fun openAddCabCharge() {
        globalNavigator.toAddCabChargeScreen()
    }

    /** Skipped while the graph has no add-card action (the card-on-file screen is not in the build). */
    override fun openAddCreditCard() {
        navTrigger.navigate(ActionOnlyNavDirections(R.id.action_global_toAddCreditCard))
    }
}
