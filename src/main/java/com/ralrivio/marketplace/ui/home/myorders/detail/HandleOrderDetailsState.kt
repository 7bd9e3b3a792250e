/*
 * Renders the order-details load result by hiding both loading indicators first. On success it
 * maps the first order, re-renders and checks status for the response's order id. On error it
 * hides the contact actions and shows the message.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.View
import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.ralrivio.marketplace.ui.home.myorders.OrderDetailsState
import com.ralrivio.marketplace.util.ifNotEmpty

internal fun OrderDetailsFragment.handleOrderDetailsState(state: OrderDetailsState) {
    binding.progressIndicator.visibility = View.GONE
    binding.swipeRefreshLayout.isRefreshing = false

    if (state is OrderDetailsState.Success) {
        // A null or empty order list leaves the screen unchanged apart from the hidden indicators.
        state.response?.order?.orders?.takeIf { it.isNotEmpty() }?.let { orders ->
            orderDetails = mappingEunoiaOrder(orders[0])
            merchantSource = MerchantSource.Eunoia
            // Render order details
            renderOrderDetails()
            // Check status and start timer if needed
            orderId = state.response?.order?.id
            checkOrderStatusAndStartTimer(orderId)
        }
    } else if (state is OrderDetailsState.Error) {
        binding.contactActionsBinding.root.visibility = View.GONE
        // An empty message shows nothing.
        state.message.ifNotEmpty {
            showError(it)
        }
    }
}
