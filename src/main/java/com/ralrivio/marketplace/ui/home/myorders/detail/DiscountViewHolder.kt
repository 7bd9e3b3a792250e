/*
 * Fills a shared order-detail row with one discount: quantity hidden, reason as the label, and
 * amount shown through the amountFormat string.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemOrderDetailBinding
import com.ralrivio.marketplace_data.model.order.Discount
import com.ralrivio.marketplace.R.string as StringRes

class DiscountViewHolder(
    private val binding: ItemOrderDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(discount: Discount) {
        binding.run {
            quantityText.visibility = View.GONE
            menuText.text = discount.reason
            // The amount is the format argument, so how it reads depends on that resource's
            // placeholder.
            amountText.text = root.context.getString(StringRes.amountFormat, discount.amount)
        }
    }
}
