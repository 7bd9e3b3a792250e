/*
 * Sealed set of UI actions; because it is sealed, a when expression over UiAction is exhaustive
 * once every subtype listed here is handled.
 */
package com.ralrivio.marketplace.ui

sealed class UiAction {
    data class CreditCardPicker(
        val fromTaxi: Boolean
    ) : UiAction()

    object GetCreditCards : UiAction()

    object GetPaymentMethods : UiAction()

    data class BookARide(
        val address: String,
        val latitude: Double?,
        val longitude: Double?,
        val isFromTaxi: Boolean?,
        val isFromEv: Boolean?
    ) : UiAction()

    object BackPressed : UiAction()
}
