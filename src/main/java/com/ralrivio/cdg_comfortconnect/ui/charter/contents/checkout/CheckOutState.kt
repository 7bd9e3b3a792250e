package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout

import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm

/** The checkout step: the booking session as the backend holds it, the promo code and the trip's purpose and remarks. */
data class CheckOutState(
    val referenceId: String = "",
    val bookingDetails: BookingForm? = null,
    val loading: Boolean = false,
    val promoCode: String = "",
    val step: CheckoutStep? = null,
    val isChecked: Boolean = false,
    val purpose: String = "",
    val remarks: String = "",
) {
    /** The booking session priced for checkout. */
    val quotation: BookingForm? get() = bookingDetails
    /** The promo code's step; with none entered yet, no code is in effect. */
    val promo: CheckoutStep get() = step ?: CheckoutStep.Removed
    /** The session the checkout's trip and payment summaries show. */
    val checkOutItem: BookingForm? get() = bookingDetails
    /** The charter is paid online, by the card chosen at checkout. */
    val paymentMethod: PaymentMethod get() = PaymentMethod.ONLN
}

/** How a charter is paid. */
enum class PaymentMethod { ONLN }

sealed class CheckOutEffect {
    data class StateUpdated(val state: CheckOutState) : CheckOutEffect()
}
