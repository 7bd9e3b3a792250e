/*
 * Routes the activities screen to other destinations. Each method either fires a
 * TaxiNavGraphDirections action through navTrigger or hands off to globalNavigator. The shared
 * navOptions goes with every navTrigger call and with toSearching, so those screens open with the
 * stack cut back to the activities screen. The web view, driver rating and outstanding fee routes
 * pass no options and leave the back stack to globalNavigator.
 */
package com.obsatix.comfort.navigator.comfort.shopfront

import androidx.navigation.NavOptions
import com.obsatix.comfort.R
import com.ralrivio.core.base.Feature
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ActivityRoute
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails

class ActivityNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ActivityRoute {

    // Pops the back stack up to the activities screen, keeping it.
    private val navOptions =
        NavOptions.Builder().setPopUpTo(R.id.activitiesFragment, false).build()

    /**
     * Goes through globalNavigator rather than navTrigger, but still applies the shared pop-up
     * options.
     */
    override fun toSearching(key: SearchingArgs) {
        globalNavigator.toSearching(key, navOptions)
    }

    override fun toActiveBooking(key: ActiveBookingArgs) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toActiveBooking(key),
            navOptions
        )
    }

    override fun toAdvanceTripDetails(refID: String) {
        navTrigger.navigate(TaxiNavGraphDirections.toAdvanceTripDetails(refID), navOptions)
    }

    /**
     * Targets the trip-details action, and bookingDt is forwarded as given, null included.
     */
    override fun toChooseProfile(refID: String, month: String, year: String, bookingDt: String?) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toTripDetails(refId = refID, month = month, year = year, bookingDt = bookingDt),
            navOptions
        )
    }

    /**
     * Opens the page with support deeplinks and header changes enabled, tagged with the
     * AutonomousVehicle feature; the title is passed as titleService.
     */
    override fun toWebView(title: String, url: String) {
        globalNavigator.toWebView(
            url = url,
            titleService = title,
            enableSupportDeeplink = true,
            changeHeaderPage = true,
            feature = Feature.AutonomousVehicle,
        )
    }

    override fun toRateDriver(detail: NgpRatingDetails) {
        globalNavigator.toRateDriver(true, detail)
    }

    override fun toOutstandingFeeCheckout(key: OutstandingFeeCheckoutArgs) {
        globalNavigator.toOutstandingFeeCheckout(args = key)
    }

    /**
     * Sends a copy of the args flagged isFromActivities, so the caller's key is left unchanged.
     */
    override fun toRepeatBooking(key: BookingArgs) {
        navTrigger.navigate(
            TaxiNavGraphDirections.booking(
                key.copy(isFromActivities = true)
            ), navOptions
        )
    }
}
