/*
 * Handles navigation from the pick-up confirmation step: back to pick-up/drop-off, forward to
 * booking, and into the feedback address search. Each of the three is-on checks compares the
 * current back stack entry's destination id with one fixed screen and returns false when there is
 * no current entry. navigateToBooking chooses how much of the stack to drop before booking opens.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.core.base.Feature
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.common_data.domain.FeedbackCategory

internal class ConfirmPickUpNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.ConfirmPickUp {
    
    override fun navigateBackToPickUp(
        key: PickUpDropOffArgs,
        asBack: Boolean,
        shouldClearBackstack: Boolean
    ) {
        globalNavigator.toPickUpDropOff(
            key = key,
            animDirective = if (asBack) AnimDirective.AS_BACK else AnimDirective.DEFAULT,
            navOption = if (shouldClearBackstack) navTrigger.options else null
        )
    }
    
    override fun isOnFeedbackSearchAddress(): Boolean =
        navTrigger.navController.currentBackStackEntry?.destination?.id == R.id.feedbackSearchAddressFragment
    
    override fun navigateToBooking(
        key: BookingArgs,
        shouldClearBackstack: Boolean,
        isAirportRide: Boolean
    ) {
        // Order matters: clearing wins over the airport case. For example, shouldClearBackstack
        // true with isAirportRide true still uses navTrigger.options.
        if (shouldClearBackstack) {
            globalNavigator.toBooking(key, navTrigger.options)
        } else if(isAirportRide) {
            // Airport rides keep the airport ride screen below booking (inclusive false).
            globalNavigator.toBooking(
                args = key,
                navOption = NavOp.popUpToOptions(R.id.airportRideFragment, inclusive = false)
            )
        } else {
            // Otherwise the pick-up/drop-off screen and everything above it are removed, so it is
            // not below booking.
            globalNavigator.toBooking(
                args = key,
                navOption = NavOp.popUpToOptions(R.id.ngpPickupDropOffFragment, inclusive = true)
            )
        }
    }
    
    override fun isOnFeedback(): Boolean =
        navTrigger.navController.currentBackStackEntry?.destination?.id == R.id.feedbackFragment
    
    override fun openAddressSearch(
        isDestination: Boolean,
        selectedAddress: NgpAddress?
    ) {
        // Address search is the feedback destination with the Address category's default code and
        // the Pudo feature. It carries whether a destination is being picked, along with the
        // current address.
        globalNavigator.toFeedback(
            feedbackType = FeedbackCategory.Address.defaultCode,
            feature = Feature.Pudo,
            isDestination = isDestination,
            selectedAddress = selectedAddress
        )
    }
    
    override fun isOnPickupDropOffFragment(): Boolean =
        navTrigger.navController.currentBackStackEntry?.destination?.id == R.id.ngpPickupDropOffFragment
}
