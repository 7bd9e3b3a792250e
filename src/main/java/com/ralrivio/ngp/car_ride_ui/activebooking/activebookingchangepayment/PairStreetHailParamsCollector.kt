/*
 * Re-renders the screen each time the pairing parameters change: chosen promo, payment mode, the
 * submit button's enabled state, then the trip type.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase

internal class PairStreetHailParamsCollector(private val fragment: ActiveBookingChangePaymentFragment) {
    suspend operator fun invoke(params: NgpPairStreetHailUseCase.Params) {
        fragment.renderPromoCode(fragment.viewModel.getChosenPromo())
        fragment.renderPaymentMode(params)
        fragment.binding.btnActiveBookingChangePaymentSubmit.isEnabled =
            fragment.viewModel.shouldEnabledSubmitButton()
        // Only the exact string "Business" shows the trip's description, reason and code; any
        // other value renders as Personal.
        if (params.tripType == "Business") {
            fragment.renderTripType(
                "Business",
                params.tripDesc,
                params.tripReason,
                params.tripCode
            )
        } else {
            fragment.renderTripType("Personal")
        }
    }
}
