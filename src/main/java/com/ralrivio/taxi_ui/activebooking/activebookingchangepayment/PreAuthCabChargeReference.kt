package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

/**
 * Holds a reference to the [ActiveBookingChangePaymentViewModel.preAuthCabCharge]
 * function.
 */
internal class PreAuthCabChargeReference(
    private val model: ActiveBookingChangePaymentViewModel
) : () -> Unit {
    override fun invoke() {
        // Delegates to the held model, letting this object stand as a plain callback.
        model.preAuthCabCharge()
    }
}
