package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View.GONE
import android.view.View.VISIBLE
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse

/**
 * Dispatches a single [UiResource] emission from `viewModel.orderResponseFlow`.
 * The Loading state is handled by [updateOrderProgress], so this
 * only deals with Success and Error.
 *
 *  - Success + response success   — render totals, extra charges, discounts
 *  - Success + store-unavailable — navigate to the busy screen
 *  - Success + voucher / promo   — surface inline error or alert
 *  - Error + "Unable to apply promotion" — show the promo input error UI
 *  - Other errors                — delegate to [showError]
 */
internal fun CartFragment.handleOrderResponse(resource: UiResource<OrderByOutletResponse>) {
    when (resource) {
        is UiResource.Success -> {
            // A Success with null data returns early and leaves the progress bar and confirm
            // button as they were.
            val response = resource.data ?: return
            binding.progressIndicator.visibility = GONE
            if (response.success) {
                binding.bottomAlertLayout.visibility = GONE
                binding.subtotalText.text = getString(R.string.order_amount, response.order?.subTotal)
                binding.grandTotalText.text = getString(R.string.order_amount, response.order?.total)
                // This version's cart layout has no place-order total beside the button: the grand total above shows it.
                // Only the first order's extra charges and discounts are shown. A null or empty
                // order list leaves both sections unchanged.
                response.order?.orders?.let { orders ->
                    if (orders.isNotEmpty()) {
                        extraChargesAdapter.submitList(orders[0].extraCharges)
                        binding.extraChargesList.visibility = VISIBLE
                        // A null discounts list or a null first amount leaves the promotion views
                        // as they were. Only an empty list hides them.
                        orders[0].discounts?.let { discounts ->
                            if (discounts.isNotEmpty()) {
                                discounts[0].amount?.let { discount ->
                                    binding.promotionsLabelText.visibility = VISIBLE
                                    binding.promotionsText.visibility = VISIBLE
                                    // This shows the value as a plain double string, so an amount
                                    // of 2 reads "2.0".
                                    binding.promotionsText.text = discount.toDouble().toString()
                                }
                            } else {
                                binding.promotionsLabelText.visibility = GONE
                                binding.promotionsText.visibility = GONE
                            }
                        }
                    }
                }
            } else {
                // Store-unavailable is detected from the message text, matched case-insensitively,
                // and also needs a non-empty stores list.
                val showAlert =
                    (!response.stores.isNullOrEmpty()) && !response.messageString.isNullOrEmpty() &&
                        response.messageString?.contains("not available for this order", true) == true
                if (showAlert) {
                    // Navigation happens only when the cart is the current fragment and the user
                    // has not just returned from the busy screen. The timer is cancelled first.
                    if (isCurrentFrgCart() && !viewModel.getIsJustCameBackFromBusyScreen()) {
                        timer?.cancel()
                        viewModel.setIsJustCameBackFromBusyScreen(false)
                        navigator.showBusy("busy", viewModel.orderInfo?.merchantName, args.fromTaxiSide)
                    }
                    // A return from the busy screen skips one navigation. The flag is then cleared
                    // so the next such response navigates again.
                    if (viewModel.getIsJustCameBackFromBusyScreen()) {
                        viewModel.setIsJustCameBackFromBusyScreen(false)
                    }
                } else if (!response.vouchers.isNullOrEmpty()) {
                    binding.bottomAlertText.text = response.messageString ?: ""
                    // The alert's visibility depends on whether message is null, while its text
                    // comes from messageString.
                    binding.bottomAlertLayout.visibility = if (response.message != null) VISIBLE else GONE
                    toggleConfirmButton()
                    if (binding.bottomAlertLayout.visibility == VISIBLE) errorAlertTimer()
                } else {
                    binding.bottomAlertLayout.visibility = GONE
                    // When promo codes are present, no generic error is shown here.
                    if (response.promoCodes.isNullOrEmpty()) {
                        response.messageString?.let { showError(it) {} }
                    }
                }
            }
            // This runs for every Success that carries data, after whichever branch above was
            // taken.
            toggleConfirmButton()
        }

        is UiResource.Error -> {
            val errorString = resource.throwable?.message
            // The match on the throwable message ignores case. A null message falls through to
            // showError.
            if (errorString?.contains("Unable to apply promotion", true) == true) {
                binding.promoInputLayout.setBackgroundResource(R.drawable.bg_cart_error)
                binding.errorPromoInputText.visibility = VISIBLE
                binding.successPromoInputText.visibility = GONE
                binding.promotionsLabelText.visibility = GONE
                binding.promotionsText.visibility = GONE
            } else {
                showError(resource)
            }
        }

        else -> Unit // Loading is handled by updateOrderProgress
    }
}
