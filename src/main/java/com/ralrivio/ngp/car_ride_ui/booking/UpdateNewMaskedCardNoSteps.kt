/*
 * Updates the locally stored masked number of a saved credit card. This runs only when both the
 * reference and the number are non-empty; the card is found by its registration reference and
 * replaced with a copy holding the new masked number. A lookup that returns no credit card changes
 * nothing.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase

internal suspend fun BookingViewModel.updateNewMaskedCardNoSteps(cardRegRef: String?, maskedCardNo: String?) {
    if (cardRegRef.isNotNullOrEmpty() && maskedCardNo.isNotNullOrEmpty()) {
        (searchPaymentUseCase(
            SearchPaymentUseCase.Param(
                PaymentMode.CreditCard,
                cardRegRef.orEmpty()
            )
        ) as? CreditCardDomain)?.let { cardDomain ->
            val updatedDomain = cardDomain.copy(maskedCardNo = maskedCardNo.orEmpty())
            updateLocalPaymentUseCase(cardDomain, updatedDomain)
        }
    }
}
