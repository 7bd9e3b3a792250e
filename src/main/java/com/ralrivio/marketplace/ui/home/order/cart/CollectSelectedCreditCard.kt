/*
 * Mirrors the selected credit card from the shared marketplace view model into the cart. It
 * updates the card list, the payment method cards, the card icon and name, and the order's payment
 * card reference, then rechecks the confirm button.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CartFragment.collectSelectedCreditCard() {
    marketplaceViewModel.selectedCreditCardStateFlow.collectLatest { creditCard ->
        binding.progressIndicator.visibility = View.GONE
        // creditCards is rebuilt on each emission, so it holds at most the current card, or
        // nothing when none is selected.
        creditCards.clear()
        binding.noPaymentMethodCard.visibility = if (creditCard != null) View.GONE else View.VISIBLE
        binding.paymentMethodCard.visibility = if (creditCard != null) View.VISIBLE else View.GONE

        if (creditCard != null) {
            creditCards.add(creditCard)
            val cardTypeName =
                CardUtils.cardName(creditCard.cardType, requireContext())
            val drawableRes =
                CardUtils.cardIconRes(creditCard.cardType)

            binding.paymentIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    drawableRes
                )
            )
            binding.paymentTypeText.text = cardTypeName
            // Only the last four digits of the card number are shown
            binding.cardNoText.text = creditCard.maskedCardNo.takeLast(4)
            // If orderInfo is null it stays null.
            viewModel.orderInfo = viewModel.orderInfo?.copy(paymentCardID = creditCard.cardRegRef)
        }
        toggleConfirmButton()
    }
}
