/*
 * Routes the feedback screen's outcomes through GlobalNavigator. Confirming a booking opens
 * address selection on a map with the booking args, and the address search and post-feedback
 * screens are opened with their inputs passed through.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.core.base.Feature
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp

class FeedbackNavigator(private val globalNavigator: GlobalNavigator) : ComfortNavigator.FeedbackRoute {

    override fun openConfirmBooking(key: ConfirmBookingArgs) {
        globalNavigator.toSelectAddressFromMap(key)
    }

    override fun openPostFeedback(checkInAppRating: Boolean, feature: Feature) {
        // Popping feedbackFragment inclusively removes the feedback screen, so Back from
        // post-feedback does not return to it.
        globalNavigator.toPostFeedback(
            checkInAppRating,
            feature,
            NavOp.popUpToOptions(destination = R.id.feedbackFragment, inclusive = true),
        )
    }

    override fun openFeedbackSearchAddress(key: FeedbackSearchAddressArgs) {
        globalNavigator.toFeedbackSearchAddress(key)
    }
}
