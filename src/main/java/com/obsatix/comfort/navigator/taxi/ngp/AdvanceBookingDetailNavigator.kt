/*
 * Routes each action of the advance booking detail screen to a destination, either through the
 * shared GlobalNavigator or by navigating a TaxiNavGraphDirections action with the NavTrigger.
 * Only openActiveBooking picks navigation options. It checks the back stack for the activities
 * screen and trims the stack back to that screen when found, otherwise back to the shopfront, so
 * the chosen screen sits directly below active booking.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import androidx.navigation.NavOptions

import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.hasDestinationInBackStack
import com.ralrivio.navigation.utils.NavTrigger

internal class AdvanceBookingDetailNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.AdvanceBookingDetail {
    /**
     * Pops back to the activities screen but keeps it (inclusive false). It is built once and
     * reused on every call.
     */
    private val activitiesOptions = NavOptions.Builder()
        .setPopUpTo(R.id.activitiesFragment, false).build()
    
    /**
     * Same trimming with the shopfront as the anchor, used whenever no activities entry exists.
     */
    private val shopfrontOptions = NavOptions.Builder()
        .setPopUpTo(R.id.shopfrontFragment, false).build()
    
    override fun openBookingList() {
        // Returning to the list is a plain back step, so it relies on the list sitting below this
        // screen.
        globalNavigator.navigateBack()
    }
    
    override fun openJobDetail(jobNo: String?) {
        // Job detail is served by the feedback destination, which receives the possibly null job
        // number as is.
        globalNavigator.toFeedback(jobNo)
    }
    
    override fun openChangePayment(args: ActiveBookingChangePaymentArgs) {
        navTrigger.navigate(
            TaxiNavGraphDirections.bookingChangePayment(args)
        )
    }
    
    override fun openOutstandingFeeCheckout(key: OutstandingFeeCheckoutArgs) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toOutstandingFeeCheckout(key)
        )
    }
    
    override fun openCancellationReason(key: CancellationReasonArgs) {
        globalNavigator.toCancellationReason(key)
    }
    
    override fun openActiveBooking(args: ActiveBookingArgs) {
        // Any activities entry in the back stack counts, not only the one directly below. For
        // example, shopfront → activities → detail pops to activities, while shopfront → detail
        // pops to shopfront.
        val isFromActivities = navTrigger.navController.hasDestinationInBackStack(R.id.activitiesFragment)
        
        navTrigger.navigate(
            TaxiNavGraphDirections.toActiveBooking(args),
            if (isFromActivities) activitiesOptions else shopfrontOptions
        )
    }
    
    override fun goToHome() {
        globalNavigator.toShopFront()
    }

    /** After a cancelled booking's promo code was returned: the rider's promo codes. */
    override fun openPromoCodes() {
        globalNavigator.toPromoCodes(PromoCodesArgs())
    }
}
