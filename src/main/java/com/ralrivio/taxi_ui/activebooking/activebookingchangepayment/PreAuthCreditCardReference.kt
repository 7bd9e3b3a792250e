package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

/**
 * Holds a reference to the [ActiveBookingChangePaymentViewModel.preAuthCreditCard]
 * function.
 */
internal class PreAuthCreditCardReference(
    private val model: ActiveBookingChangePaymentViewModel
) : () -> Unit {
    override fun invoke() {
        // Forwards to the held model, so it can be passed as a no-argument callback.
        model.preAuthCreditCard()
    }
}
