/*
 * Applies a manual order completion result to the order details screen: a successful response with
 * an order replaces orderDetails, sets the merchant source, re-renders and restarts the status
 * check, while failures show an error.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import timber.log.Timber
import com.ralrivio.marketplace.util.UiResource

internal suspend fun OrderDetailsFragment.handleManualCompleteOrderResult(
    binding: FragmentOrderDetailsBinding,
    result: UiResource<ManualCompleteOrderResponse>
) {
    binding.swipeRefreshLayout.isRefreshing = false
    when (result) {
        is UiResource.Success -> {
            // Null data or a null flag counts as failure, and then nothing is shown unless a
            // status message exists.
            if (result.data?.success == true) {
                binding.swipeRefreshLayout.isRefreshing = false
                result.data?.order?.let { order ->
                    orderDetails = mappingEunoiaOrder(order)
                    merchantSource = MerchantSource.Eunoia
                    Timber.tag("OrderDetailsFragment").d("man")
                    renderOrderDetails()
                    // The status check uses the fragment's stored orderId, not the id of the
                    // returned order.
                    orderId?.let { id -> checkOrderStatusAndStartTimer(id) }
                }
            } else {
                result.data?.status?.message?.let { showError(it) }
            }
        }

        is UiResource.Error -> {
            showError(result.error)
        }

        else -> {
        }
    }
}
