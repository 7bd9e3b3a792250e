package com.ralrivio.payment.ui.register.cardonfile

/**
 * The add-credit-card screen's state: loading until the card form's payment method arrives, processing while a
 * card is submitted or its 3-D Secure details are sent, and submit enabled while the form reports itself valid.
 */
data class RegisterCardOnFileUiState(
    val isLoading: Boolean = false,
    val isProcessing: Boolean = false,
    val isSubmitEnabled: Boolean = false,
    /** The card form's payment method, held here too: the event that brings it may come before the screen collects. */
    val paymentMethod: com.adyen.checkout.components.model.paymentmethods.PaymentMethod? = null,
)
