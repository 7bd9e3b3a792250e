/*
 * Handles a payment status result, then always clears it with resetPaymentStatus. A successful
 * Change opens manage payment, and a successful Promo shows a promo-code error toast. Any
 * exception is parsed into a message shown as a toast.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.showErrorToast
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_ui.R

internal class PaymentStatusCollector(private val fragment: ActiveBookingChangePaymentFragment) {
    suspend operator fun invoke(result: Result<ActiveBookingChangePaymentViewModel.PaymentStatus>) {
        if (result is Result.Success) {
            when (result.data) {
                ActiveBookingChangePaymentViewModel.PaymentStatus.Change -> {
                    // The cast requires pairStreetHailParam to hold Params, and a null value makes
                    // it throw. Its tripType decides the business flag passed on.
                    fragment.navigator.openManagePayment(
                        fragment.viewModel.chosenPayment,
                        (fragment.viewModel.pairStreetHailParam.value as NgpPairStreetHailUseCase.Params).tripType == "Business",
                        fragment.navArgs.key.editPaymentType
                    )
                }

                ActiveBookingChangePaymentViewModel.PaymentStatus.Promo -> {
                    // The toast is skipped when the fragment has no context.
                    fragment.context?.let {
                        it.showErrorToast(
                            fragment.getString(R.string.active_booking_change_payment_payment_error_promo_code_message)
                        )
                    }
                }
            }
        }
        // Runs for any result carrying an exception; the first part of the parsed error is the
        // text shown.
        result.exceptionOrNull()?.let {
            val error = fragment.errorHelper.parseError(it)
            fragment.context?.let { context -> context.showErrorToast(error.first) }
        }
        fragment.viewModel.resetPaymentStatus()
    }
}
