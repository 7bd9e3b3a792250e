package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

/**
 * Holds a reference to the [ActiveBookingChangePaymentViewModel.preAuthPayLah]
 * function.
 */
internal class PreAuthPayLahReference(
    private val model: ActiveBookingChangePaymentViewModel
) : () -> Unit {
    override fun invoke() {
        // Calls through the held model, so this instance works as a no-argument callback.
        model.preAuthPayLah()
    }
}
