package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

/**
 * Holds a reference to the [ActiveBookingChangePaymentViewModel.preCheckNetsPayment]
 * function.
 */
internal class PreCheckNetsPaymentReference(
    private val model: ActiveBookingChangePaymentViewModel
) : () -> Unit {
    override fun invoke() {
        // Calls through the held model, so this instance serves as a plain callback.
        model.preCheckNetsPayment()
    }
}
