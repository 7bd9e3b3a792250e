/*
 * Shows a list of order items in a RecyclerView, with one item_order_detail binding per row.
 * Drawing a row is left to OrderDetailsItemViewHolder.bind. List updates go through ListAdapter,
 * which compares the old and new lists using DiffCallback.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemOrderDetailBinding
import com.ralrivio.marketplace_data.model.order.OrderItem

class OrderDetailsItemAdapter:
     ListAdapter<OrderItem, OrderDetailsItemViewHolder>(DiffCallback){

     companion object {
          object DiffCallback : DiffUtil.ItemCallback<OrderItem>() {
               /**
                * Rows count as the same item when their ids match, even if other fields have
                * changed.
                */
               override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                    return oldItem.id == newItem.id
               }

               /**
                * Uses OrderItem's equals to decide whether a matched row must be bound again.
                */
               override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                    return oldItem == newItem
               }
          }
     }

     override fun onCreateViewHolder(
          parent: ViewGroup, viewType: Int
     ): OrderDetailsItemViewHolder {
          // attachToRoot is false because RecyclerView adds the row view itself.
          val binding = ItemOrderDetailBinding.inflate(
               LayoutInflater.from(parent.context), parent, false
          )
          return OrderDetailsItemViewHolder(binding)
     }

     override fun onBindViewHolder(holder: OrderDetailsItemViewHolder, position: Int) {
          // currentList is the list most recently given to ListAdapter.
          val item = currentList[position]
          holder.bind(item)
     }
}
