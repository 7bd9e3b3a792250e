/*
 * Routes pre-authorization payment failures to the fragment's error handling. Policy errors show
 * the policy error, and Nets init errors go to the general error display. A blacklisted payment
 * records a pair-trip failure and shows a dialog.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.core.base.PreAuthPaymentFailureCallback
import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.payment.util.PaymentErrorHandler

internal class StreetHailPreAuthPaymentFailureCallback(
    private val fragment: StreetHailFragment,
) : PreAuthPaymentFailureCallback {

    override fun onPolicyException(exception: PolicyException) {
        fragment.showZigBizPolicyError(exception)
    }

    override fun onBlacklistException(exception: BlacklistException) {
        fragment.eventPairTripFailure(exception.message)
        with(PaymentErrorHandler) { fragment.showPaymentBlacklistErrorDialog {
            // Runs from the dialog's action and opens payment management with the chosen payment
            // preselected. The business tab is the default when the pairing trip type is business,
            // and the cast requires pairStreetHailParam to hold NgpPairStreetHailUseCase.Params.
            fragment.navigator.navigateToManagePayment(
                shouldShowBusinessTabAsDefault = (fragment.viewModel.pairStreetHailParam.value as NgpPairStreetHailUseCase.Params).tripType.isBusinessTrip(),
                currentlySelectedPaymentEntity = fragment.viewModel.chosenPayment
            )
        } }
    }

    override fun onNetsInitError(throwable: Throwable) {
        fragment.showError(throwable)
    }
}
