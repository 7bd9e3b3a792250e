package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace.util.UiResource

/**
     * Stops refreshing, stores the order's merchant id and loyalty point and, when the order has details,
     * renders them and starts the status check; the source falls back to [MerchantSource.Eunoia].
     * */

    internal fun OrderDetailsFragment.applyOrderResult(
        binding: FragmentOrderDetailsBinding,
        resource: UiResource<Order>,
    ) {
        // Runs for every result, with or without data, so the refresh spinner always stops.
        binding.swipeRefreshLayout.isRefreshing = false
        // A result without data sets merchantId and loyaltyPoint to null.
        merchantId = resource.data?.merchantId
        loyaltyPoint = resource.data?.loyaltyPoint
        resource.data?.let { order ->
            order.detail?.let { orderDetail ->
                orderDetails = mappingEunoiaOrder(orderDetail)
                merchantSource = resource.data?.source ?: MerchantSource.Eunoia
                renderOrderDetails()
                // Assigned before the status check, which receives this id.
                orderId = resource.data?.id
                checkOrderStatusAndStartTimer(orderId)
            }
        }
    }
