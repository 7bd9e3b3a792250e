/*
 * Fills one order item row with the quantity and an x suffix, the product name, the total
 * formatted through amountFormat, and the options summary rendered as HTML.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemOrderDetailBinding
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace_data.model.order.OrderItem
import com.ralrivio.marketplace.R.string as StringResources

class OrderDetailsItemViewHolder(
     private val binding: ItemOrderDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

     fun bind(orderItem: OrderItem) {
          binding.run {
               // For example, a quantity of 2 shows as "2x".
               quantityText.text = "${orderItem.quantity}x"
               menuText.text = orderItem.productName
               amountText.text = root.context.getString(StringResources.amountFormat, orderItem.total)

               // A null or empty summary becomes "", so setHtmlText always gets a non-null string.
               noteText.setHtmlText(
                    orderItem.optionsSummary.takeIf { !it.isNullOrEmpty() } ?: ""
               )
          }
     }
}
