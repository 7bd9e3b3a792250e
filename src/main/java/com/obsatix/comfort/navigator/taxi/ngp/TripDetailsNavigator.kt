/*
 * Maps the trip details screen's navigation requests onto GlobalNavigator and fills in the fixed
 * arguments each target expects from this origin. Rate driver is marked as coming from activities,
 * and feedback uses the booking category's default code under the Taxi feature. Booking pops the
 * active-booking fragment as it opens.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.core.base.Feature
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.common_data.domain.FeedbackCategory

internal class TripDetailsNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.TripDetails {
    override fun navigateToRateDriver(ratingDetails: NgpRatingDetails) {
        globalNavigator.toRateDriver(fromActivities = true, ratingDetails = ratingDetails)
    }

    override fun navigateToFeedbackSearchAddress() {
        globalNavigator.toFeedbackSearchAddress()
    }

    override fun navigateToFeedback(jobNo: String?) {
        globalNavigator.toFeedback(
            jobNo = jobNo,
            feedbackType = FeedbackCategory.Booking.defaultCode,
            feature = Feature.Taxi
        )
    }

    override fun navigateToWebView(url: String, titleService: String) {
        globalNavigator.toWebView(url, titleService)
    }

    override fun navigateToBooking(key: BookingArgs) {
        globalNavigator.toBooking(key, NavOp.popUpToOptions(R.id.ngpActiveBookingFragment, true))
    }

    override fun navigateToOutstandingFeeCheckout(outstandingFeeIDs: List<Int>) {
        // Fee IDs arrive as Ints and are converted to strings, so [12, 7] becomes ["12", "7"].
        // Order is kept, and an empty list yields empty feeIDs. previousScreen tags the source as
        // trip_detail.
        globalNavigator.toOutstandingFeeCheckout(
            args = OutstandingFeeCheckoutArgs(
                feeIDs = outstandingFeeIDs.map { it.toString() },
                previousScreen = "trip_detail"
            )
        )
    }

    override fun navigateToVerifyEmail() {
        // Always requests an OTP resend when the screen opens, and the from and to codes are fixed
        // for this origin.
        globalNavigator.toVerifyOtpEmail(
            args = VerifyEmailArgs(
                resendOtpRequired = true,
                to = 103,
                from = 102
            )
        )
    }
}
