/*
 * Reacts to cart item availability events. Every event hides the progress indicator, and an error
 * event also shows a bottom alert with the cart error message.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View

import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.order.CartItemState

import kotlinx.coroutines.flow.collect

suspend fun CartFragment.observeCartMenuItemNotAvailable() {
    viewModel.cartMenuItemNotAvailableState.collect { event ->
        binding.progressIndicator.visibility = View.GONE
        when (event) {
            is CartItemState.Error -> {
                binding.bottomAlertText.text = getString(R.string.cart_error_message)
                binding.bottomAlertLayout.visibility = View.VISIBLE
                // On an error, the confirm button is re-evaluated and the alert timer is started
                // after the alert becomes visible.
                toggleConfirmButton()
                errorAlertTimer()
            }

            // Default events change nothing beyond the hidden progress indicator.
            CartItemState.Default -> {

            }
        }
    }
}
