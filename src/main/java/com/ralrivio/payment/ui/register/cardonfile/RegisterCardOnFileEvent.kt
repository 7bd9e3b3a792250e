/*
 * Lists the one-off events a card-on-file registration screen reacts to: the card form becoming
 * ready, an Adyen action to handle, a card outcome, an error, or navigation carrying booking data.
 */
package com.ralrivio.payment.ui.register.cardonfile

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.ralrivio.taxi_data.local.entities.booking.BookingData

sealed class RegisterCardOnFileEvent {
    data class CardFormReady(val paymentMethod: PaymentMethod) : RegisterCardOnFileEvent()
    data class HandleAdyenAction(val action: Action) : RegisterCardOnFileEvent()
    data class CardAdded(val maskCardNo: String, val isDefault: Boolean) : RegisterCardOnFileEvent()
    /**
     * Carries no data, so one shared instance serves every occurrence.
     */
    object CardAlreadyExists : RegisterCardOnFileEvent()
    /**
     * The message is nullable, so a receiver must handle missing text.
     */
    data class ShowError(val message: String?) : RegisterCardOnFileEvent()
    data class NavigateToBooking(val bookingData: BookingData) : RegisterCardOnFileEvent()
    data class NavigateToStreetHail(val bookingData: BookingData) : RegisterCardOnFileEvent()
}
