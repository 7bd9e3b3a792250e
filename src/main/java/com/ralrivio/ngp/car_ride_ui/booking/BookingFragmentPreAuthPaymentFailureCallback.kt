/*
 * Handles pre-authorisation payment failures on the booking screen by handing each case to the
 * fragment: a blacklist error shows a dialog that leads to payment management, a Nets init error
 * shows a fetched message, and a policy error goes to the fragment's policy handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.base.PreAuthPaymentFailureCallback
import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.utils.viewScope
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.payment.util.PaymentErrorHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingFragmentPreAuthPaymentFailureCallback(
    private val fragment: BookingFragment
) : PreAuthPaymentFailureCallback {

    override fun onBlacklistException(exception: BlacklistException) {
        // The dialog action opens payment management with a business flag taken from the current
        // trip type, the current payment domain and the source screen name.
        with(PaymentErrorHandler) { fragment.showPaymentBlacklistErrorDialog {
            fragment.navigator.openManagePayment(
                fragment.viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                fragment.viewModel.paymentDomain.value,
                fragment.buildBookingSourceScreenName()
            )
        } }
    }

    override fun onNetsInitError(throwable: Throwable) {
        fragment.viewScope().launch {
            // The message is fetched outside the try, so only a failure while showing or logging
            // it is caught and printed here.
            val errMsg = fragment.viewModel.getNetsErrorMessage()
            try {
                fragment.showError(errMsg)
                Timber.d(throwable.message + errMsg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPolicyException(exception: PolicyException) {
        fragment.handlePolicyError(exception)
    }
}
