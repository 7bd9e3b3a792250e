/*
 * Lists an order's discounts with ListAdapter. It inflates the shared order-detail row and hands
 * each Discount to DiscountViewHolder. DiffCallback diffs new lists off the main thread, matching
 * items by id and comparing them by equality.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemOrderDetailBinding
import com.ralrivio.marketplace_data.model.order.Discount

class DiscountsAdapter : ListAdapter<Discount, DiscountViewHolder>(Companion.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val binding = ItemOrderDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DiscountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        // currentList is the list last applied by submitList, so this matches getItem(position).
        holder.bind(currentList[position])
    }

    companion object {
        object DiffCallback : DiffUtil.ItemCallback<Discount>() {
            override fun areItemsTheSame(oldItem: Discount, newItem: Discount): Boolean {
                // Equal ids mean the same discount; areContentsTheSame then decides whether it is
                // rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Discount, newItem: Discount): Boolean {
                return oldItem == newItem
            }
        }
    }
}
