/*
 * Routes exits from the active-booking screen, mostly through GlobalNavigator. Rating is opened
 * with pop-to-start options, and searching uses NavTrigger's shop-front pop options. Change
 * payment goes through NavTrigger's guarded navigate, so it is skipped when the current
 * destination lacks that action.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.base.Feature
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails

class ActiveBookingNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.ActiveBooking {
    /**
     * Closing a booking returns to the home (the shop-front) through GlobalNavigator.
     */
    override fun closeBooking() {
        globalNavigator.backToShopfront()
    }

    override fun openRating(ratingDetails: NgpRatingDetails) {
        // The rating screen is told the booking did not come from activities, and the stack is
        // popped to the start.
        globalNavigator.toRateDriver(
            fromActivities = false,
            ratingDetails = ratingDetails,
            navOption = NavOp.popToStartOptions(),
        )
    }

    override fun openOutstandingFee(key: OutstandingFeeCheckoutArgs) {
        globalNavigator.toOutstandingFeeCheckout(key)
    }

    override fun openCancellationReason(key: CancellationReasonArgs) {
        globalNavigator.toCancellationReason(key)
    }

    override fun openBookingHelp() {
        globalNavigator.toHelp()
    }

    override fun openInsuranceSummary(key: InsuranceSummaryArgs) {
        globalNavigator.toInsuranceSummary(key)
    }

    override fun openSearching(searchingArgs: SearchingArgs) {
        // The options are NavTrigger's, which pop back to the shop-front while keeping it, so
        // searching sits directly above home.
        globalNavigator.toSearching(
            args = searchingArgs,
            navOption = navTrigger.options,
        )
    }

    override fun openChangePayment(key: ActiveBookingChangePaymentArgs) {
        // This uses guarded directions, so it is silently skipped when no change-payment action is
        // reachable.
        navTrigger.navigate(
            directions = TaxiNavGraphDirections.bookingChangePayment(key),
        )
    }

    override fun openUrl(url: String) {
        globalNavigator.toWebView(
            url = url,
        )
    }

    override fun openPickupLocation(pickupAddress: NgpAddress?) {
        // A null pickup is passed through to create unchanged, and the source feature is fixed to
        // Others.
        globalNavigator.toPickUpDropOff(
            key =
                PickUpDropOffArgs.create(
                    pickup = pickupAddress,
                    sourceFeature = Feature.Others,
                ),
        )
    }
}
