package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

/**
 * The service call to pre-auth Cab charge.
 */
internal class PreAuthCabChargeCall(
    private val model: ActiveBookingChangePaymentViewModel
) {

    /**
     * Performs the service call to pre-auth Cab charge.
     */
    suspend operator fun invoke() {
        // Any repository result is discarded, and exceptions propagate to whoever invokes this.
        model.cabchargeRepository.preAuthCabCharge()
    }
}
