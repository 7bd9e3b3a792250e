/*
 * Watches the order details result flow. Every emission hides the progress indicator, and an error
 * opens an action sheet showing its message with retry and cancel actions. All other states are
 * ignored.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View

import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.AlertAction
import com.ralrivio.marketplace.ui.home.myorders.OrderDetailsState
import com.ralrivio.marketplace.ui.home.order.CartEmptyState

import kotlinx.coroutines.flow.collect

internal suspend fun CartFragment.observeOrderDetails() {
    viewModel.orderDetailsResponseFlow.collect {
        binding.progressIndicator.visibility = View.GONE
        when (it) {
            is OrderDetailsState.Error -> {
                showActionSheetAlert(getString(R.string.title_sorry_something_wrong), it.message,
                    AlertAction(getString(R.string.cta_try_again)) {
                        // Retry posts the order again only if the cart is not Empty. This is
                        // checked when the button is tapped, not when the alert opens.
                        if (viewModel.cartEmptyState.value != CartEmptyState.Empty) {
                            viewModel.postOrder()
                        }
                    },
                    AlertAction(getString(R.string.cta_cancel)))
            }
            else -> {}
        }
    }
}
