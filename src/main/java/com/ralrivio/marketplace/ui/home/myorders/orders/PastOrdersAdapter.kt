/*
 * Shows paged past orders, with each row drawn by OrderViewHolder. Item changes are worked out by
 * OrderDiffCallback, so PagingData updates only rebind the rows that differ.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.ralrivio.marketplace.databinding.ItemOrderHistoryBinding
import com.ralrivio.marketplace.ui.home.common.OrderDiffCallback
import com.ralrivio.marketplace_data.model.order.Order

class PastOrdersAdapter(
    private val onOrderClickListener: (Order?) -> Unit
) : PagingDataAdapter<Order, OrderViewHolder>(OrderDiffCallback) {
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // getItem can return null for a position whose item is not loaded yet, and bind accepts
        // that null.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = ItemOrderHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Every holder shares the same click callback, which receives the bound order.
        return OrderViewHolder(binding, onOrderClickListener)
    }
}
