/*
 * Tells list diffing that orders with equal ids are the same item, and rebinds one only when the
 * whole order is unequal.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.marketplace_data.model.order.Order

object OrderDiffCallback : DiffUtil.ItemCallback<Order>() {
  override fun areItemsTheSame(
    oldItem: Order,
    newItem: Order
  ) =
    oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: Order, newItem: Order) = oldItem == newItem
}
