/*
 * Renders a list of orders as rows, diffing each newly submitted list against the last one with
 * OrderDiffCallback so only changed rows rebind. Every row holder gets the same click listener at
 * creation and keeps it across rebinds.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemOrderHistoryBinding
import com.ralrivio.marketplace.ui.home.common.OrderDiffCallback
import com.ralrivio.marketplace_data.model.order.Order

class UpcomingOrdersAdapter(private val onOrderClickListener: (order: Order?) -> Unit) :
    ListAdapter<Order, OrderViewHolder>(OrderDiffCallback) {

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // Reads from the most recently submitted list, so the position always matches what the
        // diff produced.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemOrderHistoryBinding.inflate(inflater, parent, false)
        return OrderViewHolder(binding, onOrderClickListener)
    }
}
